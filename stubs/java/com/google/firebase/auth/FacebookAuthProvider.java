/*
 * Stand-in for Firebase Auth's Facebook provider (sign-in service).
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
