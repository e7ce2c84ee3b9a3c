/*
 * Transfer screen hosted in a vertical pager whose adapter supplies the pages. Selecting page 1
 * switches the title to Fixtures and hides the menu; a tutorial shows on the first visit, tracked
 * by a preference flag.
 */
package com.zalrelin.manager.transfers.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.transfers.ui.adapter.TransferVerticalViewPagerAdapter;
import com.zalrelin.manager.utils.MMPreference;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.HashMap;

public class TransferActivity extends BaseActivity{

    TransferVerticalViewPagerAdapter adapter;
    MMPreference mmPreference;
    User user;

    @BindView(R.id.vvp_transfer)
    VerticalViewPager vvpTransfer;

    /**
     * Public mutable state starting at zero and empty; this class only initialises it, so any
     * updates come from code holding the activity.
     */
    public double balance = 0.0d;
    public HashMap<Integer,Integer> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mmPreference = new MMPreference(this);
        user = mmPreference.getUser();
        // Users with status 2 or more get the menu; the same check decides whether page changes
        // restore back navigation.
        if(user.getStatus() >= 2)
            showMenu();
        setToolbarVisible();
        setTitle("Transfers");
        // The flag is set right after showing the tutorial, so later launches skip it.
        if(!mmPreference.getISTSSEEN()){
            showTutorial();
            mmPreference.setTSSEEN(true);
        }
        adapter = new TransferVerticalViewPagerAdapter(getSupportFragmentManager());
        vvpTransfer.setAdapter(adapter);
        vvpTransfer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 1){
                    setTitle("Fixtures");
                    hideMenu();
                } else {
                    // Leaving page 1 restores the Transfers title, and back navigation only for
                    // status 2 or more.
                    if(user.getStatus() >= 2)
                        canGoBack();
                    setTitle("Transfers");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_transfer;
    }

    public static void openTeamBuildActivity(Context context){
        Intent intent = new Intent(context,TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back from any page other than 0 scrolls to page 0 first; only page 0 lets the activity
        // close.
        if(vvpTransfer.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            vvpTransfer.setCurrentItem(0);
        }
    }
}
