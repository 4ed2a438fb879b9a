/*
 * Turns Firebase data messages into local notifications. onMessageReceived hands the payload map
 * to onMessageBackGroundStatus, which drops a repeated push number and builds a SplashActivity
 * intent carrying that number. Only for openoption 1 does it add the bookmark URL and call
 * generateNotificationNotExit, which fills a NotificationCompat builder for
 * settingNotificationStyle to style and post. The last handled push number is shared between
 * messages through the push.dat preferences.
 */
package jp.drasavia.push.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.ui.common.imageloader.BannerImageLoader;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

public class MyGcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        DebugLog.v("onMessageReceived", data);
        onMessageBackGroundStatus(data);
    }

    /**
     * Any exception, including a missing or non-numeric openoption, is caught and logged, so that
     * message produces no notification.
     */
    private void onMessageBackGroundStatus(Map data) {
        try {
            String title = (String) data.get("title");
            String openOption = (String) data.get("openoption");
            String content = (String) data.get("content");
            String pushNo = (String) data.get("pushno");
            // Only the most recent push number is stored, so only a back-to-back repeat is
            // skipped: numbers 5, 6, 5 are all handled. A message without pushno bypasses the
            // check and leaves the stored value unchanged.
            if (null != pushNo) {
                // Skip a push number that was already handled
                if (PreferenceManager.instance.pref(this, "push.dat").getString("pushgcmno", "").equals(pushNo)) {
                    return;
                } else {
                    // Saved before openoption is parsed, so a message that fails later still
                    // blocks the same number.
                    PreferenceManager.instance.pref(this, "push.dat").setString("pushgcmno", pushNo).save();
                }
            }
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("gcm", true);
            intent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
            // Integer.valueOf throws on null or non-digit text, and any value other than 1 posts
            // nothing.
            if (Integer.valueOf(openOption) == 1) {
                NClickUtil.nclick("drasaviaCommonApp.Launch.PushNotify", "", "", pushNo, "NOTIFICATION_BOOKMARK");
                String openUrl = (String) data.get("openurl");
                intent.putExtra("NOTIFICATION_BOOKMARK", true);
                intent.putExtra("NOTIFICATION_PUSH_URL", openUrl);
                // content becomes the ticker and body text, title becomes the content title, and
                // no icon URL is given.
                generateNotificationNotExit(this, content, title, null, intent, DrasaviaState.PUSH_CHANNEL_ID_FAV);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PUSH BANNER
     * @param context
     * @param tickerText
     * @param message
     * @param iconUrl
     * @param notifyBuilder
     */
    private void settingNotificationStyle(Context context, String tickerText, String message, String iconUrl, NotificationCompat.Builder notifyBuilder) {
        // A null or empty iconUrl selects the big-text style showing tickerText expanded.
        // Otherwise the image is fetched synchronously on the calling thread and shown with
        // message as title and tickerText as summary. Both branches post with id 0, so each new
        // notification replaces the one still showing.
        if (!"".equals(iconUrl) && null != iconUrl) {
            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle(notifyBuilder);
            Bitmap bitmap = BannerImageLoader.getInstance().loadImageSync(iconUrl);
            notiStyle.bigPicture(bitmap);
            notiStyle.setBigContentTitle(message);
            notiStyle.setSummaryText(tickerText);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(0, notiStyle.build());
        } else {
            NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle(notifyBuilder);
            notiStyle.bigText(tickerText);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(0, notiStyle.build());
        }
    }

    /**
     * GENERATE NOTIFICATION
     * @param context
     * @param tickerText
     * @param message
     * @param iconUrl
     * @param notifyIntent
     * @param channelId
     */
    private void generateNotificationNotExit(Context context, String tickerText, String message, String iconUrl, Intent notifyIntent, String channelId) {
        // An empty or missing title falls back to the app name.
        if (null == message || "".equals(message)) {
            message = getString(R.string.app_name);
        }
        // The current time serves only as the displayed timestamp, not as the notification id.
        long notificationId = System.currentTimeMillis();
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later, and
        // FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = null;
        builder = new NotificationCompat.Builder(this, channelId);
        builder.setTicker(tickerText);
        builder.setWhen(notificationId);
        builder.setContentTitle(message);
        builder.setContentText(tickerText);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setLargeIcon(icon);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        settingNotificationStyle(context, tickerText, message, iconUrl, builder);
    }
}
