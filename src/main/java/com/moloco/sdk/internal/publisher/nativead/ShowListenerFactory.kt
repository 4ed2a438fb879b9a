/*
 * Wraps a show listener in a ShowListenerDelegate that forwards its callbacks to it.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal fun createShowListenerDelegate(showListener: VastAdShowListener): VastAdShowListener {
    return ShowListenerDelegate(showListener)
}
