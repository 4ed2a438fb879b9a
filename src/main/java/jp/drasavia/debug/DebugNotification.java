/*
 * Keeps one ongoing debug notification with a custom RemoteViews body, posts separate one-off ad
 * notifications, and shares a saved log file through a chooser. showNotification has to run first.
 * It fills the RemoteViews, Notification and NotificationManager fields that setTopActivity,
 * setUserInfo and setTemp later edit and re-post under the same id. Those setters do nothing while
 * any of the three fields is null. settingBtnClickListener registers the receiver that handles the
 * notification's log-capture button: it saves a log and, if a top activity is recorded, shares the
 * file through SendLogFile. The single instance is created lazily and kept in a static field.
 */
package jp.drasavia.debug;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Debug-only helper that keeps one ongoing status notification and routes its log-capture button
 * back to this process. Every public instance method returns early unless DebugLog.isDebugMode is set.
 */
public class DebugNotification {

    //======================================================
    // Constant
    //======================================================
    private static final String ACTION_LOG_CAPTURE = "jp.drasavia.debug_notification.log_capture";
    /**
     * Every post of the status notification uses this same id, so each re-post replaces the
     * visible entry instead of adding another one.
     */
    private static final int NOTIFICATION_ID = 101055;

    //======================================================
    // Variable
    //======================================================
    private RemoteViews mContentView = null;
    /**
     * All three fields are assigned together in showNotification. Later setters change text on
     * mContentView and re-post mNotification. The edits show up because bigContentView or
     * contentView refers to this same RemoteViews object.
     */
    private Notification mNotification = null;
    private NotificationManager mNotificationManager = null;

    //======================================================
    // Constructor
    //======================================================
    private DebugNotification() {}

    private static DebugNotification ins;
    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the notification fields and the recorded top activity.
     */
    public static DebugNotification getIns() {
        if(ins == null) {
            ins = new DebugNotification();
        }
        return ins;
    }

    //======================================================
    // Method
    //======================================================
    /**
     * デバッグ用ノーティフィケーション
     */
    public void showNotification(Context context, int serverState, int serverIconId) {

        if(!DebugLog.isDebugMode) return;

        mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // Notification channels exist only from API 26. Below that, the builder is created without
        // a channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("drasavia", "drasavia", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(context, channel.getId());
        }else{
            mBuilder = new NotificationCompat.Builder(context);
        }

        mBuilder.setContentTitle("見えない場合は")
                .setContentText("メッセージを押しながら降ろしてください。")
                .setSmallIcon(serverIconId)
                .setDefaults(Notification.DEFAULT_ALL);
        // Category, priority and visibility are set only on API 21 and later, to raise and expose
        // the status notification there.
        if (Build.VERSION.SDK_INT >= 21) {
            mBuilder.setCategory(Notification.CATEGORY_MESSAGE)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        // The custom layout carries the log-capture and debug-activity buttons plus the labels
        // that the setters below update.
        mContentView = new RemoteViews(context.getPackageName(), R.layout.debug_notification);

        Intent intentLogCapture = new Intent(ACTION_LOG_CAPTURE);
        // This broadcast is delivered to btnReceiverLogCapture only after settingBtnClickListener
        // has registered that receiver for ACTION_LOG_CAPTURE.
        PendingIntent piLogCapture = PendingIntent.getBroadcast(context, 0, intentLogCapture, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent(context, DebugActivity.class);
        // DebugActivity receives the same serverState number that this notification displays.
        intent.putExtra("serverState",serverState);
        PendingIntent debugActivity = PendingIntent.getActivity(context, 0, intent, 0);

        mContentView.setOnClickPendingIntent(R.id.debug_notification_btn_log_capture,piLogCapture);
        mContentView.setOnClickPendingIntent(R.id.debug_notification_btn_debug_activity, debugActivity);
        mContentView.setImageViewResource(R.id.debug_notification_icon, serverIconId);

        // Values 1, 2 and 3 map to a label. Any other value keeps the empty string, so for example
        // 0 shows "ServerState : " with nothing after it.
        String strServerState = "";
        switch (serverState) {
            case 1:
                strServerState = "Alpha";
                break;
            case 2:
                strServerState = "Beta";
                break;
            case 3:
                strServerState = "Real";
                break;
        }

        mContentView.setTextViewText(R.id.debug_notification_tv_server_state, "ServerState : " + strServerState);

        mNotification = mBuilder.build();

        // On API 16 and later the custom view is set only as the expanded layout, so the collapsed
        // notification shows the builder's title and text. Older versions use it as the main
        // content.
        if(Build.VERSION.SDK_INT >= 16) {
            mNotification.bigContentView = mContentView;
        }else {
            mNotification.contentView = mContentView;
        }
        // Replaces the DEFAULT_ALL set on the builder, so vibration is the only default left on
        // the posted notification.
        mNotification.defaults = Notification.DEFAULT_VIBRATE;
        //Notificationを残す
        mNotification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    public void showAdNotification(final Context context, final String title,final String msg){
        // Logs the reward-ad debug state before the debug-mode check, so this line runs even when
        // nothing is posted.
        DebugLog.v("showAdNotification isDebugMode", DrasaviaState.getEnableRewardAdDebug());
        if(!DebugLog.isDebugMode) return;

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Same channel id "drasavia" as showNotification. Whichever call creates the channel
            // first fixes its importance, because a later call cannot change it.
            NotificationChannel channel = new NotificationChannel("drasavia", "drasavia", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channel.getId());
        }else{
            // Below API 26 the channel id given to NotificationCompat.Builder is not used.
            builder = new NotificationCompat.Builder(context, "adNoti");
        }

        // The text ends with the current local time to the second, formatted as year/month/day
        // hour:minute:second after " : ".
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());

        builder.setContentTitle(title)
                .setContentText(msg + " : " + dateFormat.format(date))
                .setSmallIcon(R.drawable.notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_VIBRATE;
        // A fresh random id means each ad notification is added as a new entry instead of
        // replacing an earlier one or the status notification.
        int notificationId = (new Random()).nextInt();
        DebugLog.v("###showAdNotification", "showAdNotification");
        notificationManager.notify(notificationId, notification);
    }

    /**
     * ログファイルを送信する
     * @param context
     */
    public static void SendLogFile(Context context, String logFilePath) {
        // Shares one file as a content URI from the "jp.drasavia.provider" FileProvider. The file
        // must lie under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException. The read-grant flag lets the chosen app open the URI.
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        File fileIn = new File(logFilePath);
        uris.add(FileProvider.getUriForFile(context, "jp.drasavia.provider", fileIn));
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(sendIntent, "Send file..."));
    }

    /**
     * ログボタンの押下処理をセットします
     */
    public void settingBtnClickListener(Context context) {
        if(!DebugLog.isDebugMode) return;

        IntentFilter intentFilterLogCapture = new IntentFilter();
        intentFilterLogCapture.addAction(ACTION_LOG_CAPTURE);

        // Registers on whatever context is passed in, so the receiver stays active only as long as
        // that registration does.
        context.registerReceiver(btnReceiverLogCapture, intentFilterLogCapture);
    }

    BroadcastReceiver btnReceiverLogCapture = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The receiver checks debug mode again, so a button tap does nothing once debug mode
            // is off.
            if(!DebugLog.isDebugMode) return;

            // The returned name is used both as the toast text and as the path passed to
            // SendLogFile, so it must be a full file path.
            String strFileName = DebugLog.saveLogFile(context, "LOG", BaseDrasaviaApplication.getInsCus().getStringUserInfo(),BaseDrasaviaApplication.getPathLogFile());
            ToastUtil.showLong(strFileName);
            // The chooser is started from the recorded activity. With no top activity, the log is
            // still saved and the toast is shown, but nothing is shared.
            if(mTopActivity != null) {
                SendLogFile(mTopActivity, strFileName);
            }
        }
    };

    //======================================================
    // Top Activity
    //======================================================
    private AppCompatActivity mTopActivity = null;
    /**
     * Records the activity used to start the share chooser. If the notification already exists, it
     * also updates the label with the activity's simple class name.
     */
    public void setTopActivity(AppCompatActivity activity) {
        if(!DebugLog.isDebugMode) return;
        mTopActivity = activity;
        if(mContentView != null && mNotification != null && mNotificationManager != null) {
            mContentView.setTextViewText(R.id.debug_notification_tv_top_activity, "Top Activity : " + activity.getClass().getSimpleName());
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * TopActivityのリセット
     *
     * @param activity
     */
    public void removeTopActivity(AppCompatActivity activity) {
        if(!DebugLog.isDebugMode) return;
        // Clears the reference only if it still points to this activity. An older activity being
        // removed therefore cannot erase a newer one set after it.
        if(mTopActivity != null && mTopActivity == activity) {
            mTopActivity = null;
        }
    }

    /**
     * Changes only the displayed label; mTopActivity, which SendLogFile uses, stays as it was.
     */
    public void setTopActivity(String ActivityName) {
        if(!DebugLog.isDebugMode) return;
        if(mContentView != null && mNotification != null && mNotificationManager != null) {
            mContentView.setTextViewText(R.id.debug_notification_tv_top_activity, "Top Activity : " + ActivityName);
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    //======================================================
    // User Info
    //======================================================
    /**
     * @param userID
     * @param userNeoID
     * @param userNo
     */
    public void setUserInfo(String userID, String userNeoID,String userNo) {

        if(!DebugLog.isDebugMode) return;

        // Any exception thrown while updating the three labels or re-posting is printed and
        // otherwise ignored.
        try {
            if(mContentView != null && mNotification != null && mNotificationManager != null) {
                mContentView.setTextViewText(R.id.debug_notification_tv_user_id, "userID : " + userID);
                mContentView.setTextViewText(R.id.debug_notification_tv_neo_id, "userNeoID : " + userNeoID);
                mContentView.setTextViewText(R.id.debug_notification_tv_user_no, "userNo : " + userNo);
                mNotificationManager.notify(NOTIFICATION_ID, mNotification);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一時的な情報を表示する
     * @param temp
     */
    public void setTemp(String temp) {
        if(!DebugLog.isDebugMode) return;
        // Re-posts with the same id, so only the Temp label changes on screen.
        if(mContentView != null && mNotification != null && mNotificationManager != null) {
            mContentView.setTextViewText(R.id.debug_notification_tv_temp,"Temp : " + temp);
            mNotificationManager.notify(NOTIFICATION_ID,mNotification);
        }
    }
}
