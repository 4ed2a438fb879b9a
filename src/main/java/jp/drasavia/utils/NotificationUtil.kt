/*
 * Builds a local notification titled with the message and posts it after a background download of
 * the large-icon image. Tapping it opens MainActivity with the link and a time-derived id as
 * extras, and that same id is used as the PendingIntent request code and the notification id. The
 * image is fetched and decoded on an IO thread, and the notification is posted on the main thread,
 * so push returns before the notification appears.
 */
package jp.drasavia.utils

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.drasavia.R
import jp.drasavia.ui.main.MainActivity

/**
 * 通知システム
 */
class NotificationUtil {

    companion object {

        /**
         * プッシュ
         */
        fun push(activity: Activity, img: String, link: String, message: String) {
            val context: Context = activity

            val mBuilder = NotificationCompat.Builder(context)

            // Day-of-month plus time digits fit in an Int: the 31st at 23:59:59 gives 31235959.
            // Pushes within the same second share an id, so the later one replaces the earlier,
            // and the ids repeat each month.
            val now = SimpleDateFormat("ddHHmmss", Locale.US).format(Date())
            val nowInt = Integer.parseInt(now)
            DebugLog.v("###NotificationUtil# ", nowInt, img, link, message)

            //PendingIntentメイン
            val notificationIntent =
                Intent(context, MainActivity::class.java)
            //ローカルであることを知らせる
            notificationIntent.putExtra("local_gcm", true)
            notificationIntent.putExtra("NOTIFICATION_PUSH_NO", nowInt)
            notificationIntent.putExtra("NOTIFICATION_PUSH_URL", link)
            // With both flags, an existing MainActivity in the task is brought forward with the
            // activities above it cleared, and it receives the new extras instead of a second
            // instance being created.
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            mBuilder.setContentTitle(message)
            mBuilder.setSmallIcon(R.drawable.notification_icon)
            mBuilder.setAutoCancel(true)
            // The request code follows the notification id, so each push keeps its own
            // PendingIntent and its own extras.
            mBuilder.setContentIntent(PendingIntent.getActivity(context, nowInt, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
            mBuilder.setWhen(System.currentTimeMillis())
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)

            // for API Level 21
            if (Build.VERSION.SDK_INT >= 21) {
                mBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }

            //タスクに登録
            Observable
                .just(img)
                .subscribeOn(Schedulers.io())
                .map {
                    val imageUrl = URL(it)
                    val bmp = imageUrl.openStream().use { s -> BitmapFactory.decodeStream(s) }
                    bmp
                }
                .map {
                    // setLargeIcon returns the builder, so this stream carries the builder, which
                    // matches the fallback item below.
                    mBuilder.setLargeIcon(it)
                }
                // If the image fails, the notification is posted without the large icon.
                .onErrorReturnItem(mBuilder)
                .map {
                    //ステータスバーに通知
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Posting happens only here, once the icon step has either finished or failed.
                    it.notify(nowInt, mBuilder.build())
                }, {})
        }
    }
}
