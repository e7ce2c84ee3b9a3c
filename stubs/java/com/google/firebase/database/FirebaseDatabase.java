/*
 * Stand-in for the Firebase Realtime Database (small working replacement): nodes are read as JSON
 * over HTTP from the server named by the manager.api.url setting.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
