/*
 * Stand-in for the Firebase Cloud Messaging service base class (push messaging service): a plain
 * service that receives nothing.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
