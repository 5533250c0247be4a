/*
 * Runs MainActivity through a full Robolectric startup, then checks that the notification channel
 * it registers is high importance and vibrates.
 */
package com.lanvino.app

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startCreatesTheDefaultChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each !! throws if the service or the channel is absent, so an unregistered channel fails
        // the test here.
        val channel = activity.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("ayush24_news_v5_sound_vibrate")!!
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(true, channel.shouldVibrate())
    }
}
