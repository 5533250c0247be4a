/*
 * Drives the push messaging service end to end under Robolectric with native graphics. It delivers
 * intents through a started service, then reads back what was posted and what reached the push
 * notifications plugin. A NewsSite test server is created fresh in setUp and closed in tearDown.
 * It serves pictures, WordPress-style posts API replies and redirects for the host that relative
 * links resolve to. setUp also resets cachedLogo and PushNotificationsPlugin.a, so no test
 * inherits them. Helper tests call the service's static methods directly to pin its text, link,
 * image and style rules.
 */
package com.lanvino.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AyushMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private lateinit var site: NewsSite

    @Before
    fun setUp() {
        site = NewsSite()
        AyushMessagingService.cachedLogo = null
        PushNotificationsPlugin.a = null
    }

    @After
    fun tearDown() = site.server.close()

    private fun deliver(vararg extras: Pair<String, String>, action: String = "com.google.android.c2dm.intent.RECEIVE") {
        val intent = Intent(action)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Tests read results right after deliver returns, so handling, including any picture
        // fetch, is expected to finish inside startCommand.
        Robolectric.buildService(AyushMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun posted() = manager.activeNotifications.toList()
    /**
     * Six seconds from now on the elapsed-realtime clock, the budget each fetch is given.
     */
    private fun deadline() = SystemClock.elapsedRealtime() + 6000

    @Test
    fun notificationMessageIsNormalisedIntoData() {
        // Notification-message keys in both the gcm.n. and the gcm.notification. forms are copied
        // into plain data keys. A data key that is already present, like title, keeps its own
        // value.
        deliver("gcm.n.e" to "1", "gcm.n.title" to "T", "gcm.notification.body" to "B", "gcm.n.image" to "https://news.example/i.png",
            "gcm.n.tag" to "tag1", "gcm.n.android_channel_id" to "ch", "title" to "Kept", "google.message_id" to "m1")
        val message = PushNotificationsPlugin.a
        assertEquals(mapOf("title" to "Kept", "body" to "B", "image" to "https://news.example/i.png", "channel_id" to "ch",
            "ayush24_notification_tag" to "tag1", "ayush24_native_rendered" to "1"), message.getData())
        // Both spellings of the e flag are rewritten to 0 in the bundle that is passed on.
        assertEquals("0", message.bundle.getString("gcm.n.e"))
        assertEquals("0", message.bundle.getString("gcm.notification.e"))
        assertEquals("tag1", posted().single().tag)
    }

    @Test
    fun dataMessagesAreMarkedAndOtherActionsPassUnchanged() {
        // The direct-boot receive action is handled like the normal one, and its data is marked as
        // rendered natively.
        deliver("title" to "T", action = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT")
        assertEquals(mapOf("title" to "T", "ayush24_native_rendered" to "1"), PushNotificationsPlugin.a.getData())
        PushNotificationsPlugin.a = null
        // An unrelated action is not passed to the plugin.
        deliver("title" to "T", action = "com.example.OTHER")
        assertNull(PushNotificationsPlugin.a)
    }

    @Test
    fun messageIsShownAsNewsNotificationWithFetchedPicture() {
        site.serve("/pic.png", NewsSite.png(3000, 2000))
        deliver("google.message_id" to "m1", "title" to "<b>Big</b>\n news", "body" to "Body", "url" to "/2026/story",
            "image" to "https://news.example/pic.png")
        val sbn = posted().single()
        val n = sbn.notification
        // With a message id, the tag is built from that id and the notification id is 0, so a
        // repeat of the same message replaces the earlier notification.
        assertEquals("ayush24-news-m1", sbn.tag)
        assertEquals(0, sbn.id)
        assertEquals("ayush24_news_v5_sound_vibrate", n.channelId)
        // Tags are stripped and the newline is collapsed into one space.
        assertEquals("Big news", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_stat_ayush24, n.smallIcon.resId)
        assertEquals(android.graphics.Color.rgb(227, 30, 36), n.color)
        assertEquals(Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE, n.flags and (Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE))
        @Suppress("DEPRECATION") assertEquals(Notification.PRIORITY_HIGH, n.priority)
        assertEquals(Notification.CATEGORY_RECOMMENDATION, n.category)
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("m1", open.getStringExtra("google.message_id"))
        assertEquals("Body", open.getStringExtra("body"))
        assertEquals(listOf("మరింత చదవండి →", "షేర్"), n.actions.map { it.title.toString() })
        val share = shadowOf(n.actions[1].actionIntent).savedIntent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The share action wraps a chooser around an intent whose text is the relative url
        // resolved against the news host.
        assertEquals("https://news.example/2026/story", share.getStringExtra(Intent.EXTRA_TEXT))
        val collapsed = n.contentView.apply(app, FrameLayout(app))
        assertEquals("Big news", collapsed.findViewById<TextView>(R.id.notification_headline)!!.text.toString())
        assertEquals("Body", collapsed.findViewById<TextView>(R.id.notification_description)!!.text.toString())
        // The collapsed custom view shows the logo, scaled to 256 pixels wide.
        assertEquals(256, (collapsed.findViewById<ImageView>(R.id.notification_logo)!!.drawable as BitmapDrawable).bitmap.width)
        val picture = n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        // The 3000×2000 source keeps its 3:2 ratio after scaling.
        assertEquals(3f / 2, picture.width.toFloat() / picture.height, 0.01f)
    }

    @Test
    fun notificationRulesForChannelTagTitleAndActions() {
        manager.createNotificationChannel(NotificationChannel("breaking", "Breaking", NotificationManager.IMPORTANCE_HIGH))
        // The first message uses a channel that exists and carries its own tag. The second names a
        // missing channel and has a blank title.
        deliver("channel_id" to "breaking", "ayush24_notification_tag" to "given", "title" to "x".repeat(250), "body" to "y".repeat(400))
        deliver("channel_id" to "missing", "title" to " ")
        val (given, random) = posted().partition { it.tag == "given" }
        val first = given.single().notification
        assertEquals("breaking", first.channelId)
        // The title is cut to 200 characters and the body to 360, each followed by an ellipsis.
        assertEquals("x".repeat(200) + "…", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("y".repeat(360) + "…", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val second = random.single()
        // With neither a tag nor a message id, the tag ends in a 36-character random id, so each
        // such message posts separately.
        assertTrue(second.tag.matches(Regex("ayush24-news-[0-9a-f-]{36}")))
        assertEquals("ayush24_news_v5_sound_vibrate", second.notification.channelId)
        // The blank title falls back to DAILY NEWS, and the missing channel falls back to the
        // default one. With no link, only one action remains.
        assertEquals("DAILY NEWS", second.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(1, second.notification.actions.size)
        val logo = second.notification.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        // With no picture, the 256-pixel logo is used as the big picture.
        assertEquals(256, logo.width)
    }

    @Test
    fun nothingIsPostedWhenNotificationsAreOffOrTheFirstPostWasDismissed() {
        shadowOf(manager).setNotificationsEnabled(false)
        deliver("title" to "T")
        // With notifications turned off, the data still reaches the plugin, but nothing is posted.
        assertEquals("T", PushNotificationsPlugin.a.getData()["title"])
        assertEquals(0, posted().size)
        shadowOf(manager).setNotificationsEnabled(true)
        val image = NewsSite.png(10, 10)
        // This route cancels every notification while the picture is being fetched, so the first
        // post is gone when the picture arrives, and the service must not post it again.
        site.routes["/dismiss.png"] = { manager.cancelAll(); mockwebserver3.MockResponse.Builder().body(okio.Buffer().write(image)).build() }
        deliver("title" to "T", "image" to "https://news.example/dismiss.png")
        assertEquals(0, posted().size)
    }

    @Test
    fun imagesComeFromTheMessageOrThePost() {
        val logo = "https://news.example/wp-content/uploads/notification-icon.png"
        assertEquals("https://news.example/b.jpg", AyushMessagingService.getFeaturedImageUrl(
            mapOf("featured_image" to logo, "bigPicture" to "http://news.example/a.jpg", "image" to " https://news.example/b.jpg ")))
        // When only the logo is offered, the result is an empty string.
        assertEquals("", AyushMessagingService.getFeaturedImageUrl(mapOf("image" to logo)))

        val fields = "_embed=wp:featuredmedia&_fields=featured_media,_links,_embedded"
        site.serve("/wp-json/wp/v2/posts/42?$fields", """{"featured_media":7,"_embedded":{"wp:featuredmedia":[{"source_url":"https://news.example/full.jpg",
            "media_details":{"sizes":{"large":{"source_url":"https://news.example/large.jpg"}}}}]}}""".toByteArray())
        site.serve("/wp-json/wp/v2/posts?slug=my-story&per_page=1&$fields",
            """[{"featured_media":8,"_embedded":{"wp:featuredmedia":[{"source_url":"https://news.example/full.jpg"}]}}]""".toByteArray())
        site.serve("/wp-json/wp/v2/posts/5?$fields", """{"featured_media":0}""".toByteArray())
        // post_id 042 is read as post 42, and the large size is preferred over the full source
        // URL.
        assertEquals("https://news.example/large.jpg", AyushMessagingService.fetchWordPressImageUrl(mapOf("post_id" to "042", "id" to "42"), deadline()))
        // A ?p= link gives the post id. A path link is looked up by its last segment as a slug,
        // and that post has only the full-size URL.
        assertEquals("https://news.example/large.jpg", AyushMessagingService.fetchWordPressImageUrl(mapOf("url" to "/?p=42"), deadline()))
        assertEquals("https://news.example/full.jpg", AyushMessagingService.fetchWordPressImageUrl(mapOf("link" to "/2026/my-story"), deadline()))
        // A featured_media of 0, a post the server does not know and empty data all give an empty
        // string.
        assertEquals("", AyushMessagingService.fetchWordPressImageUrl(mapOf("postId" to "5"), deadline()))
        assertEquals("", AyushMessagingService.fetchWordPressImageUrl(mapOf("postId" to "6"), deadline()))
        assertEquals("", AyushMessagingService.fetchWordPressImageUrl(mapOf(), deadline()))
    }

    @Test
    fun fetchBitmapFollowsRulesForRedirectsSizeAndType() {
        site.serve("/big.png", NewsSite.png(3000, 2000))
        site.serve("/small.png", NewsSite.png(800, 600))
        (1..4).forEach { site.redirect("/r$it", if (it == 4) "/big.png" else "/r${it + 1}") }
        site.redirect("/plain", "http://news.example/big.png")
        site.serve("/huge.png", ByteArray(2 * 1024 * 1024 + 1))
        site.routes["/stream.png"] = { mockwebserver3.MockResponse.Builder().chunkedBody(okio.Buffer().write(ByteArray(2 * 1024 * 1024 + 1)), 65536).build() }
        site.serve("/text", "not an image".toByteArray())
        site.serve("/gone.png", NewsSite.png(10, 10), code = 404)
        fun fetch(path: String) = AyushMessagingService.fetchBitmap("https://news.example$path", deadline())
        // A 3000×2000 picture comes back at a quarter of each side, 750×500, while 800×600 is kept
        // as is.
        assertEquals(750 to 500, fetch("/big.png")!!.let { it.width to it.height })
        assertEquals(800 to 600, fetch("/small.png")!!.let { it.width to it.height })
        // From r2 the chain is three redirects to the picture and succeeds; from r1 it is four and
        // fails.
        assertEquals(750, fetch("/r2")!!.width)
        assertNull(fetch("/r1"))
        // Also refused: a redirect to plain http, a body one byte over 2 MiB whether sized or
        // chunked, a body that is not an image, and a 404.
        listOf("/plain", "/huge.png", "/stream.png", "/text", "/gone.png").forEach { assertNull(it, fetch(it)) }
        assertNull(AyushMessagingService.fetchBitmap("http://news.example/big.png", deadline()))
        // A deadline that is already now gives null instead of a picture.
        assertNull(AyushMessagingService.fetchBitmap("https://news.example/big.png", SystemClock.elapsedRealtime()))
    }

    @Test
    fun textRules() {
        // Tags are removed, entities decoded, runs of whitespace collapsed and the ends trimmed,
        // all before the length check.
        assertEquals("A & B", AyushMessagingService.cleanAndTruncate("<b>A</b>\n\n&amp; B ", 10))
        // Past the limit, the first limit characters are kept and an ellipsis is added.
        assertEquals("abc…", AyushMessagingService.cleanAndTruncate("abcdef", 3))
        // The first key with non-blank text wins, and its value is returned untrimmed. A missing
        // key is skipped, and if no key matches the result is an empty string.
        assertEquals(" b ", AyushMessagingService.firstNonBlank(mapOf("a" to "  ", "b" to " b "), "x", "a", "b"))
        assertEquals("", AyushMessagingService.firstNonBlank(mapOf("a" to ""), "a"))
        val styled = AyushMessagingService.styleTitle("T")
        assertEquals(android.graphics.Typeface.BOLD, styled.getSpans(0, 1, StyleSpan::class.java).single().style)
        assertEquals(android.graphics.Color.YELLOW, styled.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(1.1f, styled.getSpans(0, 1, RelativeSizeSpan::class.java).single().sizeChange)
        val bundle = Bundle().apply { putString("set", "v"); putString("empty", "") }
        AyushMessagingService.putStringIfAbsent("set", "new", bundle)
        AyushMessagingService.putStringIfAbsent("empty", "new", bundle)
        AyushMessagingService.putStringIfAbsent("none", null, bundle)
        // An existing non-empty value is kept, an empty one is replaced, and a null value is not
        // written.
        assertEquals(listOf("v", "new", null), listOf("set", "empty", "none").map { bundle.getString(it) })
    }

    @Test
    fun linkRules() {
        fun url(vararg data: Pair<String, String>) = AyushMessagingService.resolvePostUrl(mapOf(*data))
        assertEquals("https://news.example/a/b", url("url" to " /a/b "))
        assertEquals("https://www.news.example/a", url("link" to "https://www.news.example/a"))
        // A foreign host is refused, so the next key, permalink, is tried; a bare ?p= query
        // resolves against the news host.
        assertEquals("https://news.example/?p=12", url("url" to "https://evil.example/a", "permalink" to "?p=12"))
        // Plain http, a bare root path and user info in the URL are each refused, so the id 007
        // becomes ?p=7.
        assertEquals("https://news.example/?p=7", url("url" to "http://news.example/a", "link" to "/", "articleUrl" to "https://u@news.example/a", "id" to "007"))
        // A post id of 0 or a value that is not a number gives no link.
        assertEquals("", url("url" to "/?p=0", "postId" to "0", "post_id" to "x"))
        assertTrue(AyushMessagingService.isValidHttpsUrl(" https://news.example/a "))
        // Null, blank, plain http, no host, user info and a space in the host are all refused,
        // while spaces around the URL are allowed.
        listOf(null, " ", "http://news.example/a", "https:///a", "https://u@news.example/a", "https://bad host/")
            .forEach { assertTrue(it.toString(), !AyushMessagingService.isValidHttpsUrl(it)) }
    }

    @Test
    fun styleIsBigPictureWithAnImageElseBigText() {
        val builder = NotificationCompat.Builder(app, "c")
        // A null picture gives big-text style with the body. A picture gives big-picture style,
        // with the title as the big title and the body as the summary.
        AyushMessagingService.applyNotificationStyle(builder, null, "T", "Body")
        assertEquals("Body", builder.build().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        AyushMessagingService.applyNotificationStyle(builder, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "T", "Body")
        val extras = builder.build().extras
        assertEquals("T", extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString())
        assertEquals("Body", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
        assertEquals(4, extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!.width)
    }
}
