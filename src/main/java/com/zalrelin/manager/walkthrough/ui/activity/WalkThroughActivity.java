/*
 * Walks a new manager through the game before the first team is built: the squad of 15 and its
 * make-up, the 100.0m budget, the three-per-club limit, the captain, substitutions and
 * predictions. Its one action opens team building and finishes this screen.
 */
package com.zalrelin.manager.walkthrough.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalrelin.manager.R;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;

public class WalkThroughActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        findViewById(R.id.tv_build_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferActivity.openTeamBuildActivity(WalkThroughActivity.this);
                finish();
            }
        });
    }

    public static void startWalkthrough(Context context) {
        context.startActivity(new Intent(context, WalkThroughActivity.class));
    }
}
