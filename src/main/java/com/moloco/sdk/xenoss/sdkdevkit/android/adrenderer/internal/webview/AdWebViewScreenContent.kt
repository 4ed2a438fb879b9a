/*
 * Packs the arguments of staticAdWebViewScreen into a no-argument composable lambda, so a screen
 * for one web view can be handed to code that only calls a composable. Invoking it forwards the
 * captured activity, view, index, callbacks, factory and renderer unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent
import kotlinx.coroutines.flow.MutableStateFlow

private class AdWebViewScreenContent(
    private val activity: Activity,
    private val webView: WebView,
    private val index: Int,
    private val onEvent: (AdEvent) -> Unit,
    private val onClose: () -> Unit,
    private val factory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent) -> Unit, () -> Unit, AdRenderer) -> View,
    private val config: AdRenderer,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = staticAdWebViewScreen(activity, webView, index, onEvent, onClose, factory, config)
}
