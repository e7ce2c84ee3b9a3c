/*
 * Stand-in for Firebase Auth's sign-in result (sign-in service); callers read the user from
 * FirebaseAuth.getCurrentUser() instead.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
