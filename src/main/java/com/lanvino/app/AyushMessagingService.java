/*
 * Receives push messages and rewrites incoming notification intents so that their display fields
 * become data keys and the base service handles them as data. It then builds and posts its own
 * news notification. onMessageReceived forwards the message to the push plugin, picks a channel, a
 * tag and the open and share intents, and posts at once with a local or cached logo. Within a
 * 6-second budget it then fetches an article image, taken from the message or looked up through
 * the site's REST API, plus the brand logo. It re-posts under the same tag only if the first post
 * is still active with the same timestamp. The static cachedLogo is shared across messages, so
 * later notifications can show the brand logo without waiting.
 */
package com.lanvino.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.capacitorjs.plugins.pushnotifications.MessagingService;
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import k.h3_2;

import o3.c_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AyushMessagingService extends MessagingService {
    /**
     * Read at the start of each onMessageReceived call and written after the logo download. It is
     * volatile so a bitmap stored by one delivery thread is seen by later ones. It stays null
     * until a download succeeds, so each message retries the fetch until then.
     */
    public static volatile Bitmap cachedLogo;

    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getStringExtra("message_type");
        if (("com.google.android.c2dm.intent.RECEIVE".equals(action) ||
                "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action)) &&
                (type == null || "gcm".equals(type)) &&
                intent.getExtras() != null) {
            // The extras are copied into a new Bundle so the edits land on a fresh intent instead
            // of the incoming one.
            Bundle rawData = new Bundle(intent.getExtras());
            // When c_2.isNotification is false for the bundle, parsed stays null and only the
            // native-rendered marker is added.
            h3_2 parsed = c_2.isNotification(rawData) ? new h3_2(new c_2(rawData)) : null;
            if (parsed != null) {
                String imageUrl = (String) parsed.d;
                // putStringIfAbsent keeps any non-empty value the sender already put under these
                // keys, so data keys take precedence over the parsed fields.
                putStringIfAbsent("title", (String) parsed.b, rawData);
                putStringIfAbsent("body", (String) parsed.c, rawData);
                // A null image URL stays null and is therefore not stored.
                putStringIfAbsent("image", imageUrl != null ? Uri.parse(imageUrl).toString() : null, rawData);
                putStringIfAbsent("channel_id", (String) parsed.g, rawData);
                putStringIfAbsent("ayush24_notification_tag", (String) parsed.e, rawData);

                // Clear the notification flags so the message is handled as data here.
                rawData.putString("gcm.n.e", "0");
                rawData.putString("gcm.notification.e", "0");
            }
            // Mark the message as rendered natively by this service.
            rawData.putString("ayush24_native_rendered", "1");
            // The copy keeps the action, component and flags. replaceExtras swaps in the edited
            // bundle so the superclass sees the new keys.
            Intent modifiedIntent = new Intent(intent);
            modifiedIntent.replaceExtras(rawData);
            intent = modifiedIntent;
        }
        super.handleIntent(intent);
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The plugin gets the message before the enabled check, so it is delivered even when
        // notifications are switched off.
        PushNotificationsPlugin.sendRemoteMessage(message);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        if (!manager.areNotificationsEnabled()) return;

        // Channels are created before the lookup below, so that lookup can find them.
        MainActivity.createNotificationChannels(this);
        NotificationManager systemManager = getSystemService(NotificationManager.class);
        if (systemManager == null) return;

        Map<String, String> data = message.getData();
        String incomingChannel = firstNonBlank(data, "channel_id");
        // A blank channel_id selects the default channel. On API 26 and later, an id with no
        // existing channel also falls back to it; for example, "breaking" with no such channel
        // becomes the default.
        String channelId = incomingChannel.isEmpty() ? "ayush24_news_v5_sound_vibrate" : incomingChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && systemManager.getNotificationChannel(channelId) == null) {
            channelId = "ayush24_news_v5_sound_vibrate";
        }
        BaseBundle remoteData = message.bundle;
        // The lookup order is google.message_id, then message_id, then a random UUID. An empty
        // google.message_id is not null, so message_id is skipped and the UUID is used.
        String messageId = remoteData.getString("google.message_id");
        if (messageId == null) messageId = remoteData.getString("message_id");
        if (messageId == null || messageId.isEmpty()) messageId = UUID.randomUUID().toString();
        // A sender-supplied tag lets later messages replace the same notification. Otherwise each
        // message gets its own tag. The id is always 0.
        String notificationTag = firstNonBlank(data, "ayush24_notification_tag");
        if (notificationTag.isEmpty()) {
            notificationTag = "ayush24-news-" + messageId;
        }

        // The data URI is unique per message id, so PendingIntents created with request code 0
        // stay distinct. Without it, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
        // notifications.
        Intent intent = new Intent(this, MainActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setData(Uri.parse("ayush24-notification://open/" + Uri.encode(messageId)));

        // Every data entry becomes an extra, so the opened activity can read the whole payload.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Any data key named google.message_id is overwritten with the id resolved above.
        intent.putExtra("google.message_id", messageId);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The raw title can be non-blank yet clean to empty, for example "<br>", so the fallback
        // still applies after cleaning.
        String title = cleanAndTruncate(firstNonBlank(data, "title", "post_title", "headline"), 200);
        if (title.isEmpty()) title = "DAILY NEWS";

        // The body may end up empty; no fallback is applied.
        String body = cleanAndTruncate(firstNonBlank(data, "body", "summary", "excerpt"), 360);

        // Load Cached Logo (immediate local icon shown without waiting for network)
        Bitmap logo = cachedLogo;
        if (logo == null) {
            // Rasterize the app launcher icon while no logo is cached; the network logo replaces it below.
            Drawable icon = getApplicationInfo().loadIcon(getPackageManager());
            // The rasterized icon is not stored in cachedLogo, so it is rebuilt for every message
            // until a downloaded logo is cached.
            Bitmap seed = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            Canvas seedCanvas = new Canvas(seed);
            int intrinsicWidth = Math.max(1, icon.getIntrinsicWidth());
            int intrinsicHeight = Math.max(1, icon.getIntrinsicHeight());
            float scale = Math.min(256f / intrinsicWidth, 256f / intrinsicHeight);
            int drawW = Math.max(1, Math.round(intrinsicWidth * scale));
            int drawH = Math.max(1, Math.round(intrinsicHeight * scale));
            int left = (256 - drawW) / 2;
            int top = (256 - drawH) / 2;
            icon.setBounds(left, top, left + drawW, top + drawH);
            icon.draw(seedCanvas);
            logo = seed;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_stat_ayush24);
        builder.setColor(Color.rgb(227, 30, 36));

        // Map title in collapsed mode with brand styling
        builder.setContentTitle(styleTitle(title));
        builder.setContentText(body);

        // Use the logo as the initial notification large icon
        builder.setLargeIcon(logo);

        long timeNow = System.currentTimeMillis();
        // The explicit timestamp is compared later against the active notification, so the re-post
        // only happens if this exact post is still showing.
        builder.setWhen(timeNow);
        builder.setShowWhen(true);
        builder.setAutoCancel(true);
        // Only alerting once keeps the later re-post under the same tag from sounding or vibrating
        // again.
        builder.setOnlyAlertOnce(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_RECOMMENDATION);

        builder.setContentIntent(pendingIntent);
        // The action button reuses the same PendingIntent as tapping the notification body.
        builder.addAction(0, "మరింత చదవండి →", pendingIntent);

        // The share action is added only when resolvePostUrl produces an accepted site URL.
        String postUrl = resolvePostUrl(data);
        if (!postUrl.isEmpty()) {
            Intent shareIntent = Intent.createChooser(
                    new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, postUrl),
                    "షేర్"
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On Q and later the identifier keeps each message's share intent distinct. The
            // request code derived from messageId also separates them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareIntent.setIdentifier(messageId);
            }
            PendingIntent sharePendingIntent = PendingIntent.getActivity(
                    this,
                    messageId.hashCode(),
                    shareIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.addAction(0, "షేర్", sharePendingIntent);
        }

        // Before O there are no channels, so sound and vibration are derived from the channel
        // name. The default id contains "_sound_" and ends with "_vibrate", which gives
        // DEFAULT_SOUND | DEFAULT_VIBRATE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            int defaults = 0;
            if (channelId.contains("_sound_")) defaults |= Notification.DEFAULT_SOUND;
            if (channelId.endsWith("_vibrate")) defaults |= Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        }

        // One RemoteViews instance serves both the collapsed and the expanded layout. It receives
        // the plain title, not the styled one.
        RemoteViews collapsedViews = new RemoteViews(getPackageName(), R.layout.notification_news_collapsed);
        collapsedViews.setTextViewText(R.id.notification_headline, title);
        collapsedViews.setTextViewText(R.id.notification_description, body);
        collapsedViews.setImageViewBitmap(R.id.notification_logo, logo);
        builder.setCustomContentView(collapsedViews);
        builder.setCustomBigContentView(collapsedViews);

        // Post immediately with the local logo; images are fetched below.
        applyNotificationStyle(builder, logo, title, body);
        // A SecurityException from posting or querying ends the method silently. The first post
        // may already be showing by then.
        try {
            manager.notify(notificationTag, 0, builder.build());
            // A single monotonic deadline bounds all of the downloads below and is unaffected by
            // wall-clock changes.
            long deadline = SystemClock.elapsedRealtime() + 6000L;

            // Fetch the image from the message, falling back to the post's featured media
            String primaryImageUrl = getFeaturedImageUrl(data);
            // The REST lookup gets at most 2 seconds, leaving the rest of the budget for the image
            // downloads. With deadline = now + 6000, the lookup deadline is min(now + 6000, now +
            // 2000) = now + 2000.
            if (primaryImageUrl.isEmpty()) {
                String resolvedImageUrl = fetchWordPressImageUrl(data,
                        Math.min(deadline, SystemClock.elapsedRealtime() + 2000L));
                if (!resolvedImageUrl.isEmpty()) {
                    primaryImageUrl = resolvedImageUrl;
                }
            }
            // An empty URL fails isValidHttpsUrl, so fetchBitmap returns null without any network
            // call.
            Bitmap newsBitmap = fetchBitmap(primaryImageUrl, deadline);

            // Cache the fetched brand logo for later notifications
            if (cachedLogo == null) {
                // The logo download uses whatever budget the article image left over. If it fails,
                // cachedLogo stays null and the next message tries again.
                String logoUrl = "https://news.example/wp-content/uploads/notification-icon.png";
                cachedLogo = fetchBitmap(logoUrl, deadline);
            }

            if (cachedLogo != null) {
                logo = cachedLogo;
            }

            // Falling back to the logo means the second styling call also receives a non-null
            // bitmap.
            if (newsBitmap == null) {
                newsBitmap = logo;
            }

            // Redraw with updated assets
            builder.setLargeIcon(logo);
            collapsedViews.setImageViewBitmap(R.id.notification_logo, logo);
            builder.setCustomContentView(collapsedViews);
            builder.setCustomBigContentView(collapsedViews);

            // Apply the downloaded image
            applyNotificationStyle(builder, newsBitmap, title, body);

            // Re-post only while the notification posted above is still showing
            Notification updated = builder.build();
            // The notification is matched on tag, id 0 and the original timestamp. A post the user
            // has already dismissed is not brought back, and a newer post with a different
            // timestamp under the same tag is not overwritten.
            StatusBarNotification[] activeNotifications = systemManager.getActiveNotifications();
            for (StatusBarNotification active : activeNotifications) {
                if (notificationTag.equals(active.getTag()) && active.getId() == 0 && active.getNotification().when == updated.when) {
                    manager.notify(notificationTag, 0, updated);
                    break;
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    public static String resolvePostUrl(Map<String, String> data) {
        String[] urlKeys = new String[]{"url", "link", "articleUrl", "article_url", "post_url", "permalink"};
        for (String key : urlKeys) {
            String value = data.get(key);
            if (value == null) continue;
            try {
                URI url = new URI("https://news.example/").resolve(value.trim());
                boolean sameSite = "news.example".equalsIgnoreCase(url.getHost()) || "www.news.example".equalsIgnoreCase(url.getHost());
                boolean hasArticlePath = url.getPath() != null && !url.getPath().isEmpty() && !"/".equals(url.getPath());
                // "a=1&p=42" matches. "p=0", "p=042" and "xp=5" do not, because p must start the
                // query or follow an ampersand.
                boolean hasNumericPostId = url.getQuery() != null && url.getQuery().matches("(^|.*&)p=[1-9][0-9]*(&.*|$)");
                if ("https".equalsIgnoreCase(url.getScheme()) && url.getUserInfo() == null && sameSite && (hasArticlePath || hasNumericPostId)) {
                    // toASCIIString percent-encodes any non-ASCII characters in the result.
                    return url.toASCIIString();
                }
            } catch (Exception ignored) {
            }
        }
        String[] postIdKeys = new String[]{"postId", "post_id", "postID", "id"};
        for (String key : postIdKeys) {
            try {
                long postId = Long.parseLong(data.get(key));
                if (postId > 0) return "https://news.example/?p=" + postId;
            } catch (NumberFormatException ignored) {
            }
        }
        return "";
    }

    /**
     * Callers pass firstNonBlank results, which are never null. maxLength counts UTF-16 units and
     * the ellipsis is appended afterwards, so output can be maxLength + 1 long.
     */
    public static String cleanAndTruncate(String raw, int maxLength) {
        // Entities are decoded and tags dropped before runs of whitespace collapse, e.g.
        // "<b>A</b>\n\n&amp; B" becomes "A & B".
        String cleaned = Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY)
                .toString()
                .replaceAll("\\s+", " ")
                .trim();
        if (cleaned.length() > maxLength) {
            return cleaned.substring(0, maxLength) + "…";
        }
        return cleaned;
    }

    /**
     * Makes at most four requests, the first plus three redirects. Every hop must pass
     * isValidHttpsUrl. Each request's timeout is min(1500 ms, time left), so with 900 ms left both
     * timeouts are 900. Any exception, error status, oversize body or exhausted redirect yields
     * null.
     */
    public static Bitmap fetchBitmap(String urlString, long deadline) {
        if (!isValidHttpsUrl(urlString)) return null;
        try {
            URL url = new URL(urlString);
            for (int redirects = 0; redirects <= 3; redirects++) {
                int timeout = (int) Math.min(1500L, deadline - SystemClock.elapsedRealtime());
                if (timeout <= 0) return null;
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setInstanceFollowRedirects(false);
                try {
                    int responseCode = connection.getResponseCode();
                    if (responseCode >= 300 && responseCode < 400) {
                        String location = connection.getHeaderField("Location");
                        if (location == null) return null;
                        // A relative Location header is resolved against the URL that produced the
                        // redirect.
                        url = new URL(url, location);
                        if (!isValidHttpsUrl(url.toString())) return null;
                        continue;
                    }
                    // An unknown length is reported as -1 and passes this check; the read loop
                    // then enforces the 2 MiB cap.
                    if (responseCode != HttpURLConnection.HTTP_OK || connection.getContentLengthLong() > 2L * 1024L * 1024L) {
                        return null;
                    }
                    try (InputStream input = connection.getInputStream();
                         ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            // The read timeout only bounds each individual read, so the overall
                            // deadline is rechecked per chunk.
                            if (SystemClock.elapsedRealtime() >= deadline || output.size() + read > 2 * 1024 * 1024) {
                                return null;
                            }
                            output.write(buffer, 0, read);
                        }
                        byte[] imageBytes = output.toByteArray();
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        // The bounds-only pass reads the dimensions without allocating pixels.
                        // Bytes that are not an image leave outWidth at or below 0, which returns
                        // null.
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
                        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                            return null;
                        }
                        int sample = 1;
                        // The sample size doubles until both sides fit within 1024. For 3000×2000
                        // it goes 1 → 2 (1500 is still too wide) → 4 (750×500).
                        while (bounds.outWidth / sample > 1024 || bounds.outHeight / sample > 1024) {
                            sample *= 2;
                        }
                        bounds.inJustDecodeBounds = false;
                        bounds.inSampleSize = sample;
                        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Keys are tried in priority order and the value is returned trimmed. If featured_image holds
     * the brand logo URL and image holds another https URL, the image value is returned.
     */
    public static String getFeaturedImageUrl(Map<String, String> data) {
        // Returns the first valid image URL that is not the brand logo
        String[] knownImageKeys = new String[]{"featured_image", "featured_image_url", "featuredImage", "featuredImageUrl", "big_picture", "bigPicture", "image", "image_url", "media_url", "thumbnail", "thumbnail_url"};
        for (String key : knownImageKeys) {
            String value = data.get(key);
            if (isValidHttpsUrl(value) && !"https://news.example/wp-content/uploads/notification-icon.png".equals(value.trim())) {
                return value.trim();
            }
        }
        return "";
    }

    /**
     * Returns the untrimmed value, or "" when every key is missing or blank. Callers test the
     * result with isEmpty.
     */
    public static String firstNonBlank(Map<String, String> data, String... keys) {
        for (String key : keys) {
            String value = data.get(key);
            if (value != null && !value.trim().isEmpty()) return value;
        }
        return "";
    }

    public static SpannableString styleTitle(String title) {
        SpannableString styled = new SpannableString(title);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new RelativeSizeSpan(1.1f), 0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    public static boolean isValidHttpsUrl(String value) {
        if (value == null || value.trim().isEmpty()) return false;
        try {
            URI url = new URI(value.trim());
            return "https".equalsIgnoreCase(url.getScheme()) && url.getHost() != null && url.getUserInfo() == null;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * An existing non-empty string is kept, and a null value is never stored.
     */
    public static void putStringIfAbsent(String key, String value, Bundle bundle) {
        if ((bundle.getString(key) == null || bundle.getString(key).isEmpty()) && value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Takes the post id from the data keys, requiring a positive decimal with no leading zero.
     * Failing that it uses the p parameter of the resolved article URL, and failing that the URL's
     * last path segment as a slug. It makes one request with redirects disabled, reads at most 512
     * KiB, and returns the large rendition's source_url, else the original source_url, else "".
     */
    public static String fetchWordPressImageUrl(Map<String, String> data, long deadline) {
        // Look up the post by id, else by the article URL's p parameter or slug.
        String[] postIdKeys =  new String[]{"postId","post_id","postID","id"};
        String postId = "";
        for(String k: postIdKeys){
            String v = data.get(k);
            if(v != null && v.matches("[1-9][0-9]*")){ postId = v; break; }
        }
        // An empty result from resolvePostUrl parses to a Uri with no p parameter and no path
        // segment, so the method returns "".
        Uri articleUrl = Uri.parse(resolvePostUrl(data));
        if(postId.isEmpty()){
            String postQuery = articleUrl.getQueryParameter("p");
            if(postQuery != null && postQuery.matches("[1-9][0-9]*")){
                postId = postQuery;
            }
        }
        String requestUrl;
        if(!postId.isEmpty()){
            // The trailing "?" or "&" lets the shared parameters be appended in either branch. Id
            // 123 yields ".../posts/123?_embed=...".
            requestUrl = "https://news.example/wp-json/wp/v2/posts/" + postId + "?";
        } else{
            String slug = articleUrl.getLastPathSegment();
            if(slug == null || slug.isEmpty()){return "";}
            requestUrl = "https://news.example/wp-json/wp/v2/posts?slug=" +
                    Uri.encode(slug) + "&per_page=1&";
        }
        requestUrl = requestUrl + "_embed=wp:featuredmedia&_fields=featured_media,_links,_embedded";
        HttpURLConnection connection = null;
        try {
            // Only a single request is made, so one timeout suffices. A 3xx response is not
            // followed and yields "".
            int timeout = (int) Math.min(1500L, deadline - SystemClock.elapsedRealtime());
            if (timeout <= 0) return "";
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(false);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK ||
                    connection.getContentLengthLong() > 512L * 1024L) return "";
            try (InputStream input = connection.getInputStream();
                 ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (SystemClock.elapsedRealtime() >= deadline || output.size() + read > 512 * 1024) return "";
                    output.write(buffer, 0, read);
                }
                String json = new String(output.toByteArray(), StandardCharsets.UTF_8);
                // A slug query returns an array, and an empty array gives a null post. A
                // featured_media of 0 means there is no featured image.
                JSONObject post = postId.isEmpty() ? new JSONArray(json).optJSONObject(0) : new JSONObject(json);
                long mediaId = post == null ? 0L : post.optLong("featured_media");
                if (mediaId <= 0) return "";
                JSONObject embedded = post.optJSONObject("_embedded");
                JSONArray media = embedded == null ? null : embedded.optJSONArray("wp:featuredmedia");
                JSONObject media0 = media == null ? null : media.optJSONObject(0);
                if (media0 == null) return "";
                // The large rendition is preferred, with the original media's source_url as the
                // fallback when large is missing or not https.
                JSONObject sizes = media0.optJSONObject("media_details") == null ? null : media0.optJSONObject("media_details").optJSONObject("sizes");
                JSONObject large = sizes == null ? null : sizes.optJSONObject("large");
                String imageUrl = large == null ? "" : large.optString("source_url");
                if (!isValidHttpsUrl(imageUrl)) {
                    imageUrl = media0.optString("source_url");
                }
                return isValidHttpsUrl(imageUrl) ? imageUrl : "";
            }
        } catch (Exception ignored) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    
    /**
     * A non-null bitmap gives BigPictureStyle with the styled title and the body as summary. Null
     * gives BigTextStyle holding only the body. Each call replaces any style set earlier on the
     * builder.
     */
    public static void applyNotificationStyle(NotificationCompat.Builder builder, Bitmap largeIcon, String title, String body) {
        if (largeIcon != null) {
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
            bigPicture.bigPicture(largeIcon);
            bigPicture.setBigContentTitle(styleTitle(title));
            bigPicture.setSummaryText(body);
            builder.setStyle(bigPicture);
        }
        else {
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(body);
            builder.setStyle(bigText);
        }
    }
}
