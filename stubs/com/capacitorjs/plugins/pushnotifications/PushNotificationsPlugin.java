// Stand-in for the push notifications plugin: keeps the last message for the web layer.
package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.Plugin;

import com.google.firebase.messaging.RemoteMessage;

public class PushNotificationsPlugin extends Plugin {
    public static volatile RemoteMessage a;

    public static void sendRemoteMessage(RemoteMessage message) {
        a = message;
    }
}
