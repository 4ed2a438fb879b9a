/*
 * Schedules and shows local reminder notifications for single comics. When the free-recovery push
 * preference is on, registerLocalPush sets a one-shot wake-up alarm that fires this receiver,
 * records the comic in a preference list and drops it from the ignore list. onReceive posts the
 * reminder, which opens SplashActivity with a comic deep link. Comic 42 gives alarm request code
 * 420, push number 420 and ignore entry "420".
 */
package io.drasavia.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.isNightTimeInRange
import java.util.Calendar

class LocalPushReceive: BroadcastReceiver() {

    fun registerLocalPush(comicId: Int, delay: Long, title: String) {
        if (!AppPreference.isFreeRecoveryUpdatePush) {
            return
        }

        // The delay is in seconds; for example, 3600 becomes 3,600,000 ms after now.
        val intervalTimeMillis = delay * 1000
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val triggerTimeMillis = intervalTimeMillis + currentTimeMillis
            trace(
                "#Push.registerPush### ", comicId,
                title, intervalTimeMillis, currentTimeMillis, triggerTimeMillis
            )
            val futureDate = Calendar.getInstance()
            futureDate.timeInMillis = triggerTimeMillis
            val outputs = futureDate.timeInMillis

            val am = getContext(this)!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(getContext(this), LocalPushReceive::class.java)
            intent.putExtra("comicId", comicId)
            intent.putExtra("title", title)
            intent.putExtra("type", 0)

            var pendingIntent: PendingIntent? = null
            // Request code comicId * 10 gives one alarm slot per comic. It matches comicId * 10 +
            // type in onReceive, since type is always put as 0 here.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    getContext(this),
                    comicId * 10,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    getContext(this), comicId * 10, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // 알람 예약 (같은 타입의 이전 알람은 덮어씌어진다)
            if (pendingIntent != null) {
                // Cancelling first means a new registration for the same comic replaces the
                // pending alarm instead of adding a second one.
                am.cancel(pendingIntent)
            }
            // AlarmManager.set is inexact from API 19 on, so delivery can come later than the
            // trigger time.
            am.set(AlarmManager.RTC_WAKEUP, outputs, pendingIntent!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Normalizes the stored list, which is written in List.toString form. Keeping only
            // digits, "|" and commas turns "[12, 34]" into "12,34", and a leading comma is
            // dropped.
            val pushList = AppPreference.localPushList.replace("[^\\d|,]".toRegex(), "").replace("^,".toRegex(), "")
            if (pushList.isEmpty()) {
                AppPreference.localPushList = comicId.toString()
            } else {
                // An id already in the list is not added again. A new id is stored back in list
                // form, for example "[12, 34, 56]".
                val comicIds = pushList.split(",").toMutableList()
                if (!comicIds.contains(comicId.toString())) {
                    comicIds.add(comicId.toString())
                    AppPreference.localPushList = comicIds.toString()
                }
            }
            // Registering a reminder clears this comic's entry from the ignore list.
            removeLocalPushIgnore(comicId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val notificationManager: NotificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        
        // A missing comicId or type extra yields 0, which makes pushNo 0.
        val comicId = intent!!.getIntExtra("comicId", 0)
        val pushNo = comicId * 10 + intent.getIntExtra("type", 0)

        val title = context.getString(R.string.push_rental_i)
        val message = context.getString(R.string.push_rental_s,  intent.getStringExtra("title"))

        val intentSplash = Intent(context, SplashActivity::class.java)
        intentSplash.putExtra("LOCAL_RENTAL_PUSH", true)
        intentSplash.putExtra("NOTIFICATION_PUSH_NO", "" + pushNo)
        // The deep link is the store's scheme prefix followed by ://comic/ and the id, so comic 42
        // ends in comic/42.
        intentSplash.putExtra("NOTIFICATION_PUSH_URL", "${StoreInfo.instance.prefixScheme}://comic/$comicId")
        intentSplash.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        var pendingIntent: PendingIntent? = null
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code pushNo gives each comic its own tap target, so CANCEL_CURRENT only
            // replaces the earlier one for the same comic.
            val piUpdate = PendingIntent.getActivity(
                context, pushNo /* Request code */, intentSplash,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            piUpdate!!
        } else {
            val piUpdate = PendingIntent.getActivity(
                context, pushNo /* Request code */, intentSplash,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            piUpdate!!
        }
        val bm = BitmapFactory.decodeResource(context.resources, R.drawable.ic_stat_for_notification)
        var notificationBuilder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "default_channel",
                "default_channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder = NotificationCompat.Builder(context, notificationChannel.id)

        } else {
            notificationBuilder = NotificationCompat.Builder(context)
        }

        notificationBuilder.setTicker(message)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setLargeIcon(bm)
            .setCategory(Notification.CATEGORY_MESSAGE)

        // When isNightTimeInRange reports night, the notification is marked silent.
        if(isNightTimeInRange()) {
            notificationBuilder.setSilent(true)
        }

        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

        // The notification id is the comic id, not pushNo, so a newer reminder for the same comic
        // replaces the one shown.
        notificationManager.notify(comicId, notificationBuilder.build()) //できたら作品ごと一本限り

        StoreInfo.instance.initNightTime()
    }

    companion object {

        /**
         * The ignore entry is the id with a trailing zero, so 42 gives "420". The list is
         * normalized like localPushList and only the first match is removed. Nothing is written
         * when the list is empty or lacks the entry, and failures are logged.
         */
        fun removeLocalPushIgnore(comicId: Int) {
            try {
                val pushIgnore = AppPreference.localPushIgnore.replace("[^\\d|,]".toRegex(), "").replace("^,".toRegex(), "")
                val childId = comicId.toString() + "0"
                if(pushIgnore.isNotEmpty()) {
                    val comicIds = pushIgnore.split(",").toMutableList()
                    if(comicIds.contains(childId)) {
                        comicIds.remove(childId)
                        AppPreference.localPushIgnore = comicIds.toString()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
