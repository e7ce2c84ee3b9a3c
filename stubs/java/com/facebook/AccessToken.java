/*
 * Stand-in for Facebook login's access token (sign-in service): the signed-in local identity and
 * the token made for it at sign-in, current until LoginManager.logOut.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Name of the identity, read by the Firebase Auth stand-in. */
    public String getName() {
        return name;
    }

    /** Email of the identity, read by the Firebase Auth stand-in. */
    public String getEmail() {
        return email;
    }
}
