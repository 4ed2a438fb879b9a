/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications that open
 * SplashActivity. handleIntent first rewrites the raw intent extras before the base class parses
 * them: it copies title, body and image from the notification-payload keys into plain keys and
 * drops the marker keys. onMessageReceived then reads those plain keys from the data map ahead of
 * the notification payload. A message without both a title and a text shows nothing. onNewToken
 * stores each refreshed token and passes it to AppsFlyer.
 */
package io.drasavia.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.SplashActivity

class CMFirebaseMessagingService : FirebaseMessagingService() {
    override fun handleIntent(intent: Intent) {
        val extras = if(intent == null || intent.extras == null) null else intent.extras!!.apply {
            // A plain key is filled only when it is empty and its notification-payload counterpart
            // is not, so a value already sent as data is kept. For example, a message with no
            // title but gcm.notification.title "Hi" gets title "Hi".
            if (getString("title").isNullOrEmpty()
                && !getString("gcm.notification.title").isNullOrEmpty()
            ) {
                putString("title", getString("gcm.notification.title"))
            }

            if (getString("body").isNullOrEmpty()
                && !getString("gcm.notification.body").isNullOrEmpty()
            ) {
                putString("body", getString("gcm.notification.body"))
            }

            if (getString("imageUrl").isNullOrEmpty()
                && !getString("gcm.notification.image").isNullOrEmpty()
            ) {
                putString("imageUrl", getString("gcm.notification.image"))
            }

            // Removes both forms of one marker key; the replace turns "gcm.n.e" into
            // "gcm.notification.e".
            remove("gcm.n.e")
            remove("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        // When extras is null the intent had no extras, so replacing with null changes nothing.
        intent?.replaceExtras(extras)

        // Runs after the rewrite, so the base class parses the adjusted extras.
        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Data values win over the notification payload. Title and message fall back to empty
        // strings, which the check below rejects.
        val notificationObject = NotificationObject(
            title = message.data["title"]
                ?: message.notification?.title ?: "",
            message = message.data["body"]
                ?: message.notification?.body ?: "",
            type = message.data["type"] ?: "",
            pushNo = message.data["pushNo"] ?: "",
            icon = message.data["icon"],
            imageUrl = message.data["imageUrl"]
                ?: message.notification?.imageUrl?.toString(),
            link = message.data["url_scheme"]
        )

        // 제목과 메세지가 없는 경우는 얼럴트창을 생성하지 않게 한다.
        if (notificationObject.title.isNotEmpty() && notificationObject.message.isNotEmpty()) {
            // 실제로 안드로이드 기기에 알림창을 생성시킨다.

            val appName = StoreInfo.instance.appName
            val builder: NotificationCompat.Builder =
                // Android 오레오 버전에서는 채널 아이디를 필요로 한다.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    // Re-creating the existing "default_channel" only updates its name, so calling
                    // this for each message adds no new channel.
                    val notificationChannel = NotificationChannel("default_channel", appName, importance)
                    getSystemService(NotificationManager::class.java)?.createNotificationChannel(notificationChannel)
                    NotificationCompat.Builder(this, "default_channel")

                } else {
                    NotificationCompat.Builder(this)
                }

            // The push number becomes the notification id. An empty or null value gives 0 and "17"
            // gives 17. A non-number such as "x" throws, is logged and gives 0.
            val pushNo = try {
                notificationObject.pushNo?.let {
                    if (it.isNotEmpty()) it.toInt() else 0
                } ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            val intent = Intent(this, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears any existing task of the activity, so SplashActivity
            // starts as a fresh root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("GCM", true)
            // Passes the raw pushNo string, not the parsed number.
            intent.putExtra("NOTIFICATION_PUSH_NO", notificationObject.pushNo)
            intent.putExtra("NOTIFICATION_PUSH_TYPE", notificationObject.type)

            if (!notificationObject.link.isNullOrEmpty()) {
                intent.putExtra("NOTIFICATION_PUSH_URL", notificationObject.link)
            }
            // The request code follows the notification id, so each shown notification keeps its
            // own PendingIntent, and FLAG_UPDATE_CURRENT refreshes it when that id is reused.
            val contentIntent = PendingIntent.getActivity(
                this,
                pushNo,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            builder.setContentTitle(notificationObject.title)
                .setContentText(notificationObject.message)
                .setSmallIcon(notificationObject.smallIconResId)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)


            // A custom large icon is loaded from its URL through NotificationHelper; without one,
            // the bundled notification drawable is used.
            if (!notificationObject.icon.isNullOrEmpty()) {
                builder
                    .setLargeIcon(NotificationHelper.loadBitmapFromUrl(notificationObject.icon))
            } else {
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.drawable.ic_stat_for_notification
                    )
                )
            }

            // An image URL adds the expanded big-picture style with the loaded bitmap.
            if (!notificationObject.imageUrl.isNullOrEmpty()) {
                val bitmap = NotificationHelper.loadBitmapFromUrl(notificationObject.imageUrl)
                val bas = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                builder.setStyle(bas)
            }

            with(NotificationManagerCompat.from(this@CMFirebaseMessagingService)) {
                // If the POST_NOTIFICATIONS check is not granted, the notification is dropped
                // without notice.
                if (ContextCompat.checkSelfPermission(
                        this@CMFirebaseMessagingService,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED) {
                    // Posting with the same id replaces an earlier notification, so pushes without
                    // a number, which all get id 0, replace each other.
                    notify(pushNo, builder.build())
                }
            }

        }
    }

    /**
     * Stores the new token in preferences and registers it with AppsFlyer for uninstall
     * measurement.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // 토큰 갱신 Preference 처리
        AppPreference.deviceToken = token
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
