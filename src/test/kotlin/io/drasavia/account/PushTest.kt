package io.drasavia.account

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.notification.CMFirebaseMessagingService
import io.drasavia.notification.LocalPushReceive
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.library.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message shows a notification that opens the app at the scheme it carries. */
class PushTest : AccountAppTest() {
    @Test
    fun firebasePushOpensTheAppAtItsScheme() {
        registerGuest()
        // The user allowed notifications when the app asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(CMFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("title", "New chapters")
            .addData("body", "Your library has updates").addData("pushNo", "7")
            .addData("url_scheme", "${StoreInfo.instance.prefixScheme}://library").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification's id is the message's pushNo, 7.
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("New chapters", shadowOf(notification).contentTitle)
        // Tapping goes through SplashActivity, which hands the scheme on to Main.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        launch(SplashActivity::class.java, tap)
        val mainIntent = nextStarted()
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        val main = launch(MainActivity::class.java, mainIntent)
        // The "library" scheme lands on the Library tab.
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.fragmentFrame) is LibraryFragment }
    }

    @Test
    fun rentalExpiryPushOpensTheTitle() {
        registerGuest()
        // What the unlock screen schedules when a rental starts.
        LocalPushReceive().registerLocalPush(3, 3600, "Crown of Glass")
        val app = RuntimeEnvironment.getApplication()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // The alarm is fired by hand: its pending intent is delivered straight to the receiver.
        val fired = shadowOf(alarm.operation).savedIntent
        LocalPushReceive().onReceive(app, fired)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).getNotification(3).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("${StoreInfo.instance.prefixScheme}://comic/3", tap.getStringExtra("NOTIFICATION_PUSH_URL"))
    }
}
