/*
 * Static entry points the presenters use to reach the game backend. Each call runs through
 * Api.getService() and hands the result to the caller's ApiCallBack on the main thread (Retrofit
 * delivers there), in the type that caller casts to; a failure arrives as a message through
 * onFailed. authorizeUser also signs the Facebook user in to Firebase Auth.
 */
package com.zalrelin.manager.data;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zalrelin.manager.data.request.BuildTeamRequest;
import com.zalrelin.manager.data.request.NewPickedTeamRequest;
import com.zalrelin.manager.data.request.UserInfoRequest;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.login.LoginCallBack;
import com.zalrelin.manager.models.Prediction;
import com.zalrelin.manager.models.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DataSource {

    public static void getDashboardInfo(String userId, ApiCallBack cb) {
        Api.getService().getDashboard(userId, relay(cb));
    }

    /**
     * Delivers the event's fixtures as a List of Fixture, ordered by event day.
     */
    public static void getFixtures(ApiCallBack cb, int event) {
        Api.getService().getFixtures(event, relay(cb));
    }

    public static void getLeaderBoardByGameweek(ApiCallBack cb, String id, int gameweek) {
        Api.getService().getLeaderboardByGameweek(id, gameweek, relay(cb));
    }

    public static void getLeaderBoard(ApiCallBack cb, String id) {
        Api.getService().getLeaderboard(id, relay(cb));
    }

    /**
     * Signs the current Facebook user in to Firebase Auth, then registers the Firebase user (uid,
     * name, email and messaging token) with the backend and answers the backend's User.
     */
    public static void authorizeUser(final LoginCallBack cb, final String fcmToken) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        FirebaseAuth.getInstance()
                .signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            cb.onLoginFailed(task.getException().getMessage());
                            return;
                        }
                        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                        User user = new User();
                        user.setId(firebaseUser.getUid());
                        user.setName(firebaseUser.getDisplayName());
                        user.setEmail(firebaseUser.getEmail());
                        user.setFcmToken(fcmToken);
                        Api.getService().authorize(user, new Callback<User>() {
                            @Override
                            public void success(User user, Response response) {
                                cb.onLoginSuccess(user);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                cb.onLoginFailed(message(error));
                            }
                        });
                    }
                });
    }

    public static void getUserInfo(User user, ApiCallBack cb) {
        getOtherUserInfo(user.getId(), cb);
    }

    public static void getOtherUserInfo(String userId, ApiCallBack cb) {
        UserInfoRequest request = new UserInfoRequest();
        request.setId(userId);
        Api.getService().getUserInfo(request, relay(cb));
    }

    public static void savePickedTeam(ApiCallBack cb, NewPickedTeamRequest request) {
        Api.getService().savePickedTeam(request, relay(cb));
    }

    public static void getPredictionInfo(ApiCallBack cb, String userId) {
        Api.getService().getPredictionInfo(userId, relay(cb));
    }

    public static void submitPrediction(ApiCallBack cb, Prediction prediction) {
        Api.getService().submitPrediction(prediction, relay(cb));
    }

    public static void getFullInfo(ApiCallBack cb) {
        Api.getService().getFullInfo(relay(cb));
    }

    /**
     * Delivers the user's new status as an Integer, which is how the caller tells this answer
     * from a user info response.
     */
    public static void saveTeam(BuildTeamRequest request, final ApiCallBack cb) {
        Api.getService().saveTeam(request, new Callback<UserInfoResponse>() {
            @Override
            public void success(UserInfoResponse response, Response raw) {
                cb.onComplete(response.getStatus());
            }

            @Override
            public void failure(RetrofitError error) {
                cb.onFailed(message(error));
            }
        });
    }

    private static <T> Callback<T> relay(final ApiCallBack cb) {
        return new Callback<T>() {
            @Override
            public void success(T result, Response response) {
                cb.onComplete(result);
            }

            @Override
            public void failure(RetrofitError error) {
                cb.onFailed(message(error));
            }
        };
    }

    /**
     * The server's {"message"} when it answered with one, otherwise Retrofit's own message.
     */
    private static String message(RetrofitError error) {
        if (error.getResponse() != null) {
            try {
                JsonNode body = (JsonNode) error.getBodyAs(JsonNode.class);
                if (body != null && body.hasNonNull("message")) {
                    return body.get("message").asText();
                }
            } catch (RuntimeException e) {
                // Not JSON: fall back to Retrofit's message.
            }
        }
        return error.getMessage();
    }
}
