/*
 * The messaging token service: the manifest declares both services for their Firebase actions, and
 * starting the token service stores the stand-in's token in the app's preferences (MMPreference
 * has no getter for it, so its SharedPreferences file is read).
 */
package com.zalrelin.manager.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void startingTheServiceStoresTheToken() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), declared(app, "com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(MyFirebaseMessagingService.class.getName(), declared(app, "com.google.firebase.MESSAGING_EVENT"));

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        assertTrue(app.getSharedPreferences("mm_preference", Context.MODE_PRIVATE).getAll()
                .containsValue(FirebaseInstanceId.getInstance().getToken()));
    }

    private static String declared(Context app, String action) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        return app.getPackageManager().resolveService(intent, PackageManager.MATCH_ALL).serviceInfo.name;
    }
}
