/*
 * Provides the shared screen frame for the app's activities. onCreate sets the common base layout,
 * finds the toolbar, drawer and tutorial views by hand, and inflates the subclass's own layout
 * from getLayoutView into the main container. Drawer entries start the chosen screen and close the
 * drawer, and they finish the current activity unless isInDashboard is set. Subclasses then turn
 * toolbar parts on or off with the public helpers, and showMenu fills the drawer header from the
 * user stored in MMPreference.
 */
package com.zalrelin.manager;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.zalrelin.manager.fixtures.activity.FixturesActivity;
import com.zalrelin.manager.leaderboard.activity.LeaderboardActivity;
import com.zalrelin.manager.leaderboard.activity.OverallLeaderboardActivity;
import com.zalrelin.manager.login.ui.activity.LoginActvity;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.points.ui.activity.PointsActivity;
import com.zalrelin.manager.prediction.ui.activity.PredictionActivity;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;
import com.zalrelin.manager.walkthrough.ui.activity.WalkThroughActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularimageview.CircularImageView;

import io.fabric.sdk.android.Fabric;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Gives the layout resource placed inside the main container. It is called from the base
     * onCreate before the subclass's own onCreate body runs, so it must not depend on fields the
     * subclass sets there.
     */
    public abstract int getLayoutView();

    @BindView(R.id.fl_main_container)
    FrameLayout flFrameMainContainer;
    boolean isAttached;

    TextView toolbarTitle;
    public TextView tvToolbarDone;
    public Toolbar toolbar;
    ImageView ivBack;
    ImageView ivMenu;
    DrawerLayout drawerLayout;
    CircularImageView civUserImage;
    TextView tvUserPoints;
    ImageView teamJersey;
    TextView tvUserName;
    TextView tvTeamName;
    TextView tvTransfer, tvPickTeam, tvPoints, tvFixtures, tvPrediction, tvLogOut, tvTotal, tvLeaderBoard;
    RelativeLayout rlTutorial;
    TextView tvGotit;
    /**
     * Read by showMenu to get the stored user for the drawer header.
     */
    MMPreference preference;
    /**
     * One shared auth instance, used by isLoggedIn and by the log-out entry.
     */
    public FirebaseAuth firebaseAuth;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts first, so any failure in the view setup below happens after it is
        // active.
        Fabric.with(this, new Crashlytics());
        // Must come before the findViewById calls, which find nothing until the base layout is
        // set.
        setContentView(R.layout.activity_base);
        preference = new MMPreference(this);
        firebaseAuth = FirebaseAuth.getInstance();

        // Views are looked up directly because subclasses bind with ButterKnife only after
        // super.onCreate returns, as ChooseActivity does, so @BindView fields are still empty at
        // this point.
        flFrameMainContainer = (FrameLayout) findViewById(R.id.fl_main_container);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        tvToolbarDone = (TextView) findViewById(R.id.tv_toolbar_done);
        civUserImage = (CircularImageView) findViewById(R.id.civ_user_image);
        tvUserPoints = (TextView) findViewById(R.id.tv_user_points);
        teamJersey = (ImageView) findViewById(R.id.iv_jersey);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvTransfer = (TextView) findViewById(R.id.tv_transfers);
        tvPickTeam = (TextView) findViewById(R.id.tv_pick_team);
        tvPoints = (TextView) findViewById(R.id.tv_points);
        tvFixtures = (TextView) findViewById(R.id.tv_fixtures);
        tvPrediction = (TextView) findViewById(R.id.tv_predictions);
        tvLogOut = (TextView) findViewById(R.id.tv_log_out);
        tvTotal = (TextView) findViewById(R.id.tv_total_points);
        rlTutorial = (RelativeLayout) findViewById(R.id.rl_tutorial);
        tvGotit = (TextView) findViewById(R.id.tv_got_it);
        tvLeaderBoard = (TextView) findViewById(R.id.tv_leaderboard);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed means a swipe cannot open the drawer. The menu icon can still open it from
        // code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Inflating with the container as parent gives the view the right layout params, and
        // attachToRoot is false so that addView attaches it exactly once.
        flFrameMainContainer.addView(LayoutInflater.from(this).inflate(getLayoutView(), flFrameMainContainer, false));
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon toggles the drawer: it closes the drawer if it is open and opens
                // it otherwise.
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });

        tvPickTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                PickTeamActivity.startPickTeamActivity(BaseActivity.this);
                // isInDashboard is false unless a subclass sets it, so from any other screen the
                // current activity finishes after starting the next one. Drawer screens therefore
                // replace each other, while the dashboard stays below them.
                if (!isInDashboard)
                    finish();
            }
        });

        tvPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointsActivity.startPointsActivity(BaseActivity.this);
                drawerLayout.closeDrawer(Gravity.START);
                if (!isInDashboard)
                    finish();
            }
        });

        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferActivity.openTeamBuildActivity(BaseActivity.this);
                drawerLayout.closeDrawer(Gravity.START);
                if (!isInDashboard)
                    finish();
            }
        });

        tvLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaderboardActivity.startLeaderboardActivity(BaseActivity.this);
                drawerLayout.closeDrawer(Gravity.START);
                if (!isInDashboard)
                    finish();
            }
        });

        tvLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out of both Facebook login and Firebase before opening the login screen.
                // This entry always finishes the activity, whatever isInDashboard holds.
                LoginManager.getInstance().logOut();
                firebaseAuth.signOut();
                LoginActvity.startLoginActivity(BaseActivity.this);
                finish();
            }
        });

        tvFixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixturesActivity.openFixturesList(BaseActivity.this, false);
                drawerLayout.closeDrawer(Gravity.START);
                if (!isInDashboard)
                    finish();
            }
        });

        tvPrediction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PredictionActivity.startPredictionActivity(BaseActivity.this);
                drawerLayout.closeDrawer(Gravity.START);
                if (!isInDashboard)
                    finish();
            }
        });

        tvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the drawer entries, this opens the overall leaderboard without closing
                // the drawer or finishing the activity.
                OverallLeaderboardActivity.openOverallLeaderboard(BaseActivity.this);
            }
        });

        tvGotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides both the overlay and its button. showTutorial shows the two again.
                tvGotit.setVisibility(View.GONE);
                rlTutorial.setVisibility(View.GONE);
            }
        });
    }

    public void setToolbarVisible() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setToolbarInvisible() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * This overloads Activity.setTitle(CharSequence) and does not override it, so only calls with
     * a String argument reach the toolbar text view. It also makes that text view visible.
     */
    public void setTitle(String title) {
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
    }

    public void setDoneVisible() {
        tvToolbarDone.setVisibility(View.VISIBLE);
    }

    public void setDoneInvisible() {
        tvToolbarDone.setVisibility(View.GONE);
    }

    /**
     * Always shows the menu icon. The header is filled only when a user is stored, so with no
     * stored user the header keeps its previous contents.
     */
    public void showMenu() {
        ivMenu.setVisibility(View.VISIBLE);
        if (preference.getUser() != null) {
            User user = preference.getUser();
            tvUserName.setText(user.getName());
            try {
                // Builds the profile picture address from the current Facebook access token's user
                // id. Any exception while building it or starting the load is printed, and the
                // rest of the header is still filled.
                String imageUrl = "http://graph.facebook.com/" + AccessToken.getCurrentAccessToken().getUserId()
                        + "/picture?type=large";
                Glide.with(BaseActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(civUserImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTeamName.setText(user.getTeamName());
            // Each call to showMenu sets a new listener, which replaces the earlier one.
            tvTeamName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WalkThroughActivity.startWalkthrough(BaseActivity.this);
                    drawerLayout.closeDrawer(Gravity.START);
                    if (!isInDashboard)
                        finish();
                }
            });
            tvUserPoints.setText(String.valueOf(user.getTotalPoints()));

            // The jersey drawable is picked from the user's favourite team id.
            teamJersey.setImageResource(Utils.returnTeamJersey(user.getFavTeamId()));
        }
    }

    public void showTutorial() {
        rlTutorial.setVisibility(View.VISIBLE);
        tvGotit.setVisibility(View.VISIBLE);
    }

    public void showTotal() {
        tvTotal.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        ivMenu.setVisibility(View.GONE);
    }

    public void canGoBack() {
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Checks only for a Firebase user. The Facebook token is not consulted.
     */
    public boolean isLoggedIn() {
        return firebaseAuth.getCurrentUser() != null;
    }

    /**
     * Read at click time, so a subclass can set it any time before the user taps a drawer entry.
     */
    public boolean isInDashboard;

}
