package io.drasavia.ui.community.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Puts [bundle] into [intent] and returns the context to start it from, or null when the context
 * is gone. Outside an activity the intent also gets [flags] (a new task).
 */
internal fun startWithBundle(
    intent: Intent,
    bundle: Bundle,
    flags: Int,
    contextRef: WeakReference<out Context?>
): Context? {
    // A cleared reference means nothing is started, and the intent gets no extras.
    val context = contextRef.get() ?: return null
    intent.putExtras(bundle)
    // An Activity starts the intent in its own task. Any other context needs the flags to start an
    // activity at all.
    if (context !is Activity) intent.addFlags(flags)
    return context
}
