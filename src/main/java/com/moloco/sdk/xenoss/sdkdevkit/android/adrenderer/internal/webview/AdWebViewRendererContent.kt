/*
 * Wraps a call to adWebViewRenderDisplay in an object that is a no-argument composable lambda. It
 * captures the web view, source id, loaded flag, callbacks, modifier, timeout, content slot and
 * renderer, so the display can be stored and invoked later. Invoking it forwards every captured
 * value in constructor order and reads or changes no state itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent

private class AdWebViewRendererContent(
    private val webView: WebView,
    private val sourceId: Int,
    private val loadedState: MutableState<Boolean>,
    private val onEvent: (AdEvent) -> Unit,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val timeoutMillis: Long,
    private val content: @Composable BoxScope.(Int, Boolean, Boolean, () -> Unit, (AdEvent) -> Unit) -> Unit,
    private val config: AdRenderer,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        adWebViewRenderDisplay(
            webView,
            sourceId,
            loadedState,
            onEvent,
            onClose,
            modifier,
            timeoutMillis,
            content,
            config,
        )
}
