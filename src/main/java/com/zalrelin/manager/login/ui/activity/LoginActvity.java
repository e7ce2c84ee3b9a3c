/*
 * Login screen. The Facebook login button starts sign-in, and on success the app registers the
 * user with its backend through LoginPresenter, sending the Firebase messaging token. The returned
 * User is saved in MMPreference, its status picks the next screen, and then this activity
 * finishes. The Facebook SDK delivers its result through onActivityResult, so the CallbackManager
 * forwarded there must be the one registered on the button.
 */
package com.zalrelin.manager.login.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.choose.ui.activity.ChooseActivity;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.login.LoginScreen;
import com.zalrelin.manager.login.presenter.LoginPresenter;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;

public class LoginActvity extends BaseActivity implements LoginScreen {

    @BindView(R.id.login_button)
    LoginButton loginButton;
    private CallbackManager callbackManager;
    MMPreference preference;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the window may extend past the screen decor, letting the layout draw
        // behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Binds loginButton, so it must run after the content view is in place and before the
        // button is used below.
        ButterKnife.bind(this);
        preference = new MMPreference(this);
        // Facebook permissions requested at login; the backend request itself receives only the
        // messaging token.
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends", "user_photos"));
        callbackManager = CallbackManager.Factory.create();
        final LoginPresenter loginPresenter = new LoginPresenter();
        // logging in with call back manager
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The dialog is created only after Facebook login succeeds; the presenter's
                // success and failure callbacks dismiss it.
                progressDialog = Utils.createDialog(LoginActvity.this, "Signing In");
                progressDialog.show();
                loginPresenter.registerUser(LoginActvity.this, FirebaseInstanceId.getInstance().getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Supplies this screen's layout resource to BaseActivity.
     */
    @Override
    public int getLayoutView() {
        return R.layout.activity_login;
    }

    /**
     * Opens the login screen; CLEAR_TOP removes any activities above an existing instance in the
     * task.
     */
    public static void startLoginActivity(Context context){
        Intent intent = new Intent(context, LoginActvity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onLoginSuccess(User user) {
        // Records a login event in Answers before moving on.
        Answers.getInstance().logLogin(new LoginEvent());
        progressDialog.dismiss();
        // Persists the user so later screens, such as the leaderboard, can read it back from
        // MMPreference.
        preference.setUser(user);
        // status: 0 = no team chosen, 1 = team not built, 2 = playing
        switch (user.getStatus()){
            case 0:
                ChooseActivity.openChooseActivity(this);
                break;
            case 1:
                TransferActivity.openTeamBuildActivity(this);
                break;
            case 2:
                DashboardActivity.openDashboard(this);
                break;
        }
        // Removes the login screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onLoginFalied(String error) {
        progressDialog.dismiss();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginCanceled() {
        progressDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the Facebook login result to the CallbackManager, which then calls the callback
        // registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
