// Stand-in for the push notifications plugin: keeps the last message for the web layer.
package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.e0_2;

import m3.t_2;

public class PushNotificationsPlugin extends e0_2 {
    public static volatile t_2 a;

    public static void sendRemoteMessage(t_2 message) {
        a = message;
    }
}
