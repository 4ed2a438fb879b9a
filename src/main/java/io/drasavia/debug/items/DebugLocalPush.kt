package io.drasavia.debug.items

import android.content.Intent
import io.drasavia.notification.LocalPushReceive
import io.drasavia.utils.getContext

/**
 * The notification test's push: with no [delay] the local push for [comicId] titled [title] is
 * delivered at once, through the receiver's own onReceive (the night-time silence included);
 * otherwise it is scheduled [delay] seconds ahead as registerLocalPush does.
 */
fun LocalPushReceive.sendNotification(comicId: Int, title: String, delay: Long) {
    // Zero and negative delays both deliver at once.
    if (delay > 0) {
        registerLocalPush(comicId, delay, title)
        return
    }
    // Nothing is sent when no context is found for the receiver.
    val context = getContext(this) ?: return
    onReceive(context, Intent(context, LocalPushReceive::class.java).apply {
        putExtra("comicId", comicId)
        putExtra("title", title)
        putExtra("type", 0)
    })
}
