/*
 * Launch screen that checks for a forced update, then preloads reference data. It reads the
 * appInfo node of the Firebase realtime database once; a newer remote version marked as forced
 * gets a non-cancellable store dialog, and anything else, a failed read too, calls proceed().
 * proceed() sets up the preference and database helpers and requests the full data through
 * FullInfoPresenter, whose success callback stores it and opens the dashboard; a failure shows
 * the message with a retry.
 */
package com.zalrelin.manager.splash.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.data.response.FullInfoResponse;
import com.zalrelin.manager.database.Helpers.FixturesDbHelper;
import com.zalrelin.manager.database.Helpers.GameWeeksDbHelper;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.AppInfo;
import com.zalrelin.manager.splash.FullInfoListener;
import com.zalrelin.manager.splash.FullInfoPresenter;
import com.zalrelin.manager.utils.MMPreference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends BaseActivity implements FullInfoListener {

    DatabaseReference databaseReference;

    MMPreference preference;
    FixturesDbHelper fixturesDbHelper;
    GameWeeksDbHelper gameWeeksDbHelper;
    PlayerTypesDbHelper playerTypesDbHelper;
    PlayersDbHelper playersDbHelper;
    TeamsDbHelper teamsDbHelper;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started first, ahead of the database request below.
        Fabric.with(this, new Crashlytics());
        // This work only for android 4.4+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            // Lets the window draw past the system bar limits, so the splash layout can fill the
            // whole screen.
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        databaseReference = FirebaseDatabase.getInstance().getReference();
        // A single-value listener fires once with the current appInfo snapshot and then detaches,
        // so the check runs once per creation.
        databaseReference.child("appInfo").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                AppInfo appInfo = dataSnapshot.getValue(AppInfo.class);
                PackageInfo pInfo;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package info can't be read, the version check is skipped and loading
                    // continues as normal.
                    proceed();
                    return;
                }
                assert pInfo != null;
                // Both conditions must hold: remote version 12 with force set against installed 10
                // shows the dialog, while remote 12 without force, or remote 10, goes straight to
                // proceed().
                if(appInfo.getVersionCode() > pInfo.versionCode && appInfo.isForce()) {
                    alertDialog = showForceDialog(appInfo);
                    // Not cancellable: back presses and outside taps are ignored, so loading never
                    // continues past an outdated forced version.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    proceed();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // As when the package info can't be read, the version check is skipped.
                proceed();
            }
        });

    }

    /**
     * Builds but does not show the update dialog from the alert_force layout, putting the remote
     * message in tv_message and wiring tv_update to open the store; the caller sets cancelability
     * and shows it.
     */
    public AlertDialog showForceDialog(AppInfo appInfo){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_force, null);
        TextView   tvUpdate = dialogView.findViewById(R.id.tv_update);
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        tvMessage.setText(appInfo.getMessage());
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInPlayStore();
            }
        });
        dialogBuilder.setView(dialogView);

        return dialogBuilder.create();
    }

    /**
     * Opens the store app's listing for this package; if no activity handles the market scheme, it
     * falls back to the web listing in a browser.
     */
    private void openInPlayStore(){

        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Reached only when no forced update applies; the preference and all five helpers must exist
     * before the request starts, because onFullInfoReceived writes through every one of them.
     */
    private void proceed(){
        preference = new MMPreference(this);

        fixturesDbHelper = new FixturesDbHelper(this);
        gameWeeksDbHelper = new GameWeeksDbHelper(this);
        playerTypesDbHelper = new PlayerTypesDbHelper(this);
        playersDbHelper = new PlayersDbHelper(this);
        teamsDbHelper = new TeamsDbHelper(this);
        FullInfoPresenter fullInfoPresenter = new FullInfoPresenter(this);
        fullInfoPresenter.getFullInfo();

    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onFullInfoReceived(FullInfoResponse fullInfoResponse) {
        fixturesDbHelper.saveFixtures(fullInfoResponse.getNext_event_fixtures());
        playerTypesDbHelper.savePlayerTypes(fullInfoResponse.getElement_types());
        playersDbHelper.savePlayers(fullInfoResponse.getElements());
        teamsDbHelper.saveTeams(fullInfoResponse.getTeams());
        gameWeeksDbHelper.saveGameWeeks(fullInfoResponse.getEvents());
        preference.setNextEvent(fullInfoResponse.getNextEvent());
        preference.setCurrentEvent(fullInfoResponse.getCurrentEvent());
        DashboardActivity.openDashboard(this);
        // Removes the splash so pressing back from the dashboard does not return here.
        finish();
    }

    @Override
    public void onFailed(String errorMessage) {
        // The dashboard needs the game data, so the message stays up until the load is retried;
        // a closing screen has no window for it.
        if (isFinishing())
            return;
        new AlertDialog.Builder(this).setMessage(errorMessage).setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        proceed();
                    }
                }).show();
    }
}
