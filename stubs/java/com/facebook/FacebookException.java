/*
 * Stand-in for Facebook login's error (sign-in service).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
