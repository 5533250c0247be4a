// Stand-in for the push messaging service base of the messaging library.
package com.capacitorjs.plugins.pushnotifications;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import m3.t_2;

public class a_2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) b(intent);
        return START_NOT_STICKY;
    }

    public void b(Intent intent) {
        String action = intent.getAction();
        if (("com.google.android.c2dm.intent.RECEIVE".equals(action)
                || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action))
                && intent.getExtras() != null) {
            c(new t_2(intent.getExtras()));
        }
    }

    public void c(t_2 message) {
        PushNotificationsPlugin.sendRemoteMessage(message);
    }
}
