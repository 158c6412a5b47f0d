// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here serves: the members NotificationPromotionService uses.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Receives messages from the messaging service; this stand-in is never connected, so none arrive. */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
