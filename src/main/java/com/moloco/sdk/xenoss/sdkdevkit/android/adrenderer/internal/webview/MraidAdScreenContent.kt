/*
 * Binds the arguments of mraidAdWebViewScreen into a no-argument composable lambda, including the
 * render config state and two content slots. Anything that only knows how to call a composable can
 * then store the MRAID screen and show it later. Invoking it forwards every captured value in
 * order and adds no logic of its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderConfigState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent
import kotlinx.coroutines.flow.MutableStateFlow

private class MraidAdScreenContent(
    private val activity: Activity,
    private val renderState: AdRenderConfigState,
    private val webView: WebView,
    private val index: Int,
    private val onEvent: (AdEvent) -> Unit,
    private val onClose: () -> Unit,
    private val factory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent) -> Unit, () -> Unit, AdRenderer) -> View,
    private val config: AdRenderer,
    private val content: @Composable BoxScope.(Int, Boolean, Boolean, () -> Unit, (AdEvent) -> Unit) -> Unit,
    private val fallbackContent: @Composable BoxScope.(Int, Boolean, Boolean, () -> Unit, (AdEvent) -> Unit) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        mraidAdWebViewScreen(
            activity,
            renderState,
            webView,
            index,
            onEvent,
            onClose,
            factory,
            config,
            content,
            fallbackContent,
        )
}
