/*
 * Turns the seven-argument view factory into the single-Context factory that AndroidView expects.
 * The web view, index, ready flow, event handler and renderer are fixed at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent
import kotlinx.coroutines.flow.MutableStateFlow

private class WebViewFactoryLambda(
    private val factory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent) -> Unit, () -> Unit, AdRenderer) -> View,
    private val webView: WebView,
    private val index: Int,
    private val readyFlow: MutableStateFlow<Boolean>,
    private val onEvent: (AdEvent) -> Unit,
    private val config: AdRenderer,
    private val onReady: () -> Unit,
) : (Context) -> View {
    override fun invoke(ctx: Context): View =
        factory(ctx, webView, index, readyFlow, onEvent, { if (readyFlow.value) onReady() }, config)
}
