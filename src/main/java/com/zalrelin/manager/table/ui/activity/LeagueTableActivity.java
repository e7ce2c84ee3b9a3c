/*
 * Full-screen league table: a caller passes a list of Entry objects through openFullTable, and
 * onCreate reads that list back from the intent under the same key and shows it in a vertical
 * RecyclerView via TableAdapter.
 */
package com.zalrelin.manager.table.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.dashboard.ui.adapter.TableAdapter;
import com.zalrelin.manager.table.model.Entry;

import java.util.ArrayList;

public class LeagueTableActivity extends BaseActivity {

    /**
     * Intent extra key shared by openFullTable and onCreate; both sides must use it for the list
     * to arrive.
     */
    private static final String ENTRIES = "entries";
    ArrayList<Entry> entries;
    @BindView(R.id.rv_table)
    RecyclerView rvTable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rvTable; this has to happen before rvTable is used below.
        ButterKnife.bind(this);
        canGoBack();
        setToolbarVisible();
        setTitle("League Table");
        entries = getIntent().getParcelableArrayListExtra(ENTRIES);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvTable.setLayoutManager(manager);
        rvTable.setAdapter(new TableAdapter(this,entries,20));
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_table;
    }


    public static void openFullTable(Context context, ArrayList<Entry> entries){
        Intent intent = new Intent(context,LeagueTableActivity.class);
        intent.putParcelableArrayListExtra(ENTRIES,entries);
        context.startActivity(intent);
    }
}
