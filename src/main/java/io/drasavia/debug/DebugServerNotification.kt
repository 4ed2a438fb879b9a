/*
 * Builds and posts a debug notification that shows the current server domain, the matching server
 * name and the remote-config test group. The manager, builder, intent and custom view are public
 * nullable fields that callers must set before calling updateNotification, and each one left null
 * just skips its part. The custom view is filled first and then attached to the builder as the big
 * content view. The result is posted under a fixed id, so each call replaces the previous
 * notification.
 */
package io.drasavia.debug

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import io.drasavia.R
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.core.StoreInfo
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference

class DebugServerNotification {

    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var contentIntent: PendingIntent? = null
    var remoteViews: RemoteViews? = null

    fun updateNotification(testGroup: String) {
        var serverName = ""

        // Searches the server enum for the entry whose domain equals the stored one; the first
        // match wins, and serverName stays empty when none matches, giving for example "Server : x
        // ()".
        for (item in BaseApi.Companion.ServerDomain.values()) {
            if (item.domain == AppPreference.serverDomain) {
                serverName = item.name
                break
            }
        }

        remoteViews?.let {
            it.setTextViewText(R.id.tv1, "Server : ${AppPreference.serverDomain} ($serverName)")

            // The testGroup argument only decides whether the test-group row is shown; the text
            // itself comes from RemoteConfigSet.testGroupName.
            if (testGroup.isNotEmpty()) {
                it.setViewVisibility(R.id.llTestGroup, View.VISIBLE)
                it.setTextViewText(R.id.tv3, "Test Group : ${RemoteConfigSet.testGroupName}")
                // The second line stays empty whatever the test group is
                it.setTextViewText(R.id.tv2, if (RemoteConfigSet.testGroupName == "") "" else "")
            } else {
                it.setViewVisibility(R.id.llTestGroup, View.GONE)
            }

        }

        builder?.let {
            it.setContentTitle("${StoreInfo.instance.prefixScheme}-$serverName-${RemoteConfigSet.testGroupName}")
                .setContentText("クリックしてデバッグ画面に移動").setSubText("${AppPreference.languageCode}")
                .setSmallIcon(2131755012)
                .setCustomBigContentView(remoteViews)
                .setDefaults(Notification.DEFAULT_ALL)

            contentIntent?.let { contentIntent ->
                it.setContentIntent(contentIntent)
            }

            it.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // The flags are set after build so that posting again under the same id does not alert
            // a second time.
            val notify = it.build().apply {
                flags = Notification.FLAG_ONLY_ALERT_ONCE
            }

            notificationManager?.notify(9999999, notify)
        }
    }

    companion object {
        var instance: DebugServerNotification? = null

    }
}
