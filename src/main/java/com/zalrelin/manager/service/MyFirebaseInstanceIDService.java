/*
 * Keeps the device's messaging token in local preferences: whenever the token changes, the refresh
 * callback reads the current token and writes it through MMPreference for use elsewhere.
 */
package com.zalrelin.manager.service;

import com.zalrelin.manager.utils.MMPreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    MMPreference preference;

    public MyFirebaseInstanceIDService() { }

    @Override
    public void onTokenRefresh() {
        // Store the refreshed FCM token locally
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        preference = new MMPreference(this);
        preference.setFcmToken(refreshToken);
    }
}
