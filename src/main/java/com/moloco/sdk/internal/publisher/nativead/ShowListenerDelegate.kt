/*
 * Passes the shown, playback-changed and show-error callbacks unchanged to the wrapped
 * VastAdShowListener and adds no behaviour of its own, so callers observe exactly what the
 * delegate does.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalShowError

internal class ShowListenerDelegate(
    private val delegate: VastAdShowListener,
) : VastAdShowListener {

    override fun onAdShown() {
        delegate.onAdShown()
    }

    override fun onShowError(internalShowError: InternalShowError) {
        delegate.onShowError(internalShowError)
    }

    override fun onPlaybackChanged(isPlaying: Boolean) {
        delegate.onPlaybackChanged(isPlaying)
    }
}
