package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer

/**
 * A declarative WebView component for displaying web-based advertisement content.
 *
 * This composable hosts a WebView instance for web-based ads and
 * removes it from its parent when disposed.
 *
 * ## Responsibilities:
 * - Display web-based advertisement content in WebView
 * - Handle WebView cleanup
 * - Pass content to an optional AdRenderer
 *
 * @param webView The pre-configured WebView instance for ad content
 * @param modifier Compose modifier for sizing and positioning
 * @param adRenderer Optional AdRenderer that receives the content
 *
 */
@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier = Modifier,
    adRenderer: AdRenderer?
) {
    // Host the pre-configured WebView
    val adWebView: @Composable () -> Unit = {
        AndroidView(
            factory = { webView },
            modifier = modifier
        )
    }

    // The effect below is keyed on webView, so the WebView leaves its parent when this leaves
    // composition or a different WebView is passed. The same instance can then be attached again,
    // because Android refuses to add a view that already has a parent.
    if (adRenderer != null) adRenderer.WrapContent { adWebView() } else adWebView()
    // Clean up View object when disposed
    DisposableEffect(webView) { WebViewDisposer(webView, 0) }

}
