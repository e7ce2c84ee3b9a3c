/*
 * Stand-in for Firebase Auth (sign-in service). Signing in with a Facebook credential makes the
 * Facebook stand-in's current identity (whose token the credential carries) the current user; it
 * stays current until signOut.
 */
package com.google.firebase.auth;

import com.facebook.AccessToken;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getToken().equals(credential.token)) {
            return new Task<>(new Exception("The Facebook token is not valid"));
        }
        currentUser = new FirebaseUser(token.getUserId(), token.getName(), token.getEmail());
        return new Task<>(null);
    }
}
