/*
 * Subclass of the Firebase messaging service that adds no behaviour of its own.
 */
package com.zalrelin.manager.service;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
