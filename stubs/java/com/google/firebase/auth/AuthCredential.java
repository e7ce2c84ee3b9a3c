/*
 * Stand-in for Firebase Auth's credential (sign-in service): carries the Facebook token.
 */
package com.google.firebase.auth;

public class AuthCredential {

    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
