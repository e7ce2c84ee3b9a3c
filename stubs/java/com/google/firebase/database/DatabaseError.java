/*
 * Stand-in for a Firebase Realtime Database error (small working replacement): a read that failed.
 */
package com.google.firebase.database;

public class DatabaseError {
}
