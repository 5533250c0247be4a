// Stand-in for the push notifications plugin: keeps the last message for the web layer.
package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.e0_2;

import com.google.firebase.messaging.RemoteMessage;

public class PushNotificationsPlugin extends e0_2 {
    public static volatile RemoteMessage a;

    public static void sendRemoteMessage(RemoteMessage message) {
        a = message;
    }
}
