package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

/**
 * DisposableEffectResult that removes the WebView from its parent or cancels the job when disposed
 */
internal class WebViewDisposer(
    private val target: Any,
    private val disposeMode: Int,

    ) : DisposableEffectResult {

    override fun dispose() {
        // disposeMode selects the type of target: 0 means a WebView and any other value means a
        // Job. A mismatched pair throws ClassCastException.
        when (disposeMode) {
            // Does nothing if the WebView has no ViewGroup parent.
            0 -> {
                // Handle WebView disposal
                val webView = target as WebView
                (webView.parent as? ViewGroup)?.removeView(webView)
            }

            else -> {
                // Handle Job cancellation
                val job = target as Job
                job.cancel()
            }
        }
    }
}
