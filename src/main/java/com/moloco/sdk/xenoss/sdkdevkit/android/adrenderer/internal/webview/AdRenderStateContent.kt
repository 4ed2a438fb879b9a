/*
 * Picks what to draw for an ad render state. Empty, hidden and null states draw nothing, native
 * video fills the space with the video renderer, and web states embed an Android view made by the
 * supplied factory. The object is itself a composable function of the state, so it can go wherever
 * such a lambda is expected.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EmptyRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.HiddenRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.NativeVideoRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastVideoRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds every argument except the Context that the factory needs, so the web branch can build its
 * view from only the Context that AndroidView supplies.
 */
private class AdRenderStateContent(
    private val factory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent) -> Unit, () -> Unit, AdRenderer) -> View,
    private val webView: WebView,
    private val index: Int,
    private val readyFlow: MutableStateFlow<Boolean>,
    private val onEvent: (AdEvent) -> Unit,
    private val config: AdRenderer,
    private val onReady: () -> Unit,
) : @Composable (AdRenderState?) -> Unit {
    @Composable
    override fun invoke(renderState: AdRenderState?) {
        when (renderState) {
            is EmptyRenderState, is HiddenRenderState -> Unit
            is NativeVideoRenderState -> {
                VastVideoRenderer(
                    renderState.videoState,
                    null,
                    null,
                    Modifier.fillMaxSize(),
                )
            }
            is WebRenderState -> {
                // AndroidView calls the factory when it first creates the view. The ready callback
                // passed in reads readyFlow each time it is called, so onReady runs only if the
                // flow is true at that moment.
                AndroidView(factory = { ctx -> factory(ctx, webView, index, readyFlow, onEvent, { if (readyFlow.value) onReady() }, config) })
            }
            null -> Unit
        }
    }
}
