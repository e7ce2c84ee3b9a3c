/*
 * Stand-in for a Firebase Realtime Database reference (small working replacement): a single-value
 * read fetches GET <manager.api.url><path>.json on a background thread and reports on the main
 * thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.URL;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Joins names unchecked, unlike Firebase, which throws DatabaseException on '.', '#', '$', '['
     * or ']'.
     */
    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = System.getProperty("manager.api.url", "http://localhost:8089/");
                    if (!url.endsWith("/")) {
                        url += "/";
                    }
                    JsonNode node;
                    // An HTTP error status throws here.
                    try (InputStream in = new URL(url + path + ".json").openStream()) {
                        node = new ObjectMapper().readTree(in);
                    }
                    post(main, listener, new DataSnapshot(node), null);
                } catch (Exception e) {
                    // Errors here carry no code or message, unlike Firebase's DatabaseError.
                    post(main, listener, null, new DatabaseError());
                }
            }
        }).start();
    }

    private static void post(Handler main, final ValueEventListener listener, final DataSnapshot snapshot,
                             final DatabaseError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onDataChange(snapshot);
                } else {
                    listener.onCancelled(error);
                }
            }
        });
    }
}
