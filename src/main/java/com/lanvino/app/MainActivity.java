/*
 * Registers a high-importance news notification channel that plays the default notification sound
 * and vibrates, each time the activity is created. The work sits in a static method that takes any
 * Context, so code outside the activity can register the same channel.
 */
package com.lanvino.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createNotificationChannels(this);
    }

    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        // Android keeps a channel's sound and vibration once it has been created, so changing them
        // needs a new channel id.
        NotificationChannel channel = new NotificationChannel(
                "ayush24_news_v5_sound_vibrate", "DAILY NEWS", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        channel.enableVibration(true);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
