/*
 * Stand-in for Facebook login's result (sign-in service); the new token is
 * AccessToken.getCurrentAccessToken().
 */
package com.facebook.login;

public class LoginResult {
}
