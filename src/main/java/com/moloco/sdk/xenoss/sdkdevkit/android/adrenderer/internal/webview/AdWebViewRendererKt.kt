/*
 * Renders an ad WebView full screen in Compose, with an optional close-countdown button and an ad
 * badge layered over it. defaultAdWebViewRenderer returns a factory that wraps
 * AdWebViewRenderDisplay in a ComposeView. The two Activity screens call that factory once inside
 * an AndroidView and hand it a per-index MutableStateFlow, which seeds the renderer's close-now
 * state and also gates back presses. The MRAID screen also collects the render state of a
 * ShowStateSetter and draws MraidAdButtons over the WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCloseCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.MraidAdButtons
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.defaultAdCloseCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.defaultWebViewAdBadge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CloseCountdown
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.ShowStateSetter
import kotlinx.coroutines.flow.MutableStateFlow

// Builds a renderer that hosts AdWebViewRenderDisplay inside a ComposeView.
internal fun defaultAdWebViewRenderer(
    backgroundColor: Color = Color.Black,
    adCloseCountdownButton: @Composable () -> (@Composable BoxScope.(Modifier, Int, Boolean, () -> Unit, (Boolean) -> Unit) -> Unit)? = { defaultAdCloseCountdownButton() }
): (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer?) -> View =
    { context, webView, index, canClose, onButtonRendered, onClose, adRenderer ->
        ComposeView(context).apply {
            // setContent gives the ComposeView its own composition, so adCloseCountdownButton()
            // runs there in a composable context, not when the factory lambda is built.
            setContent {
                // Seeded from canClose's value at first composition; later emissions of the flow
                // are not collected here, and the only writer shown is the close-now click below,
                // which sets it to false.
                val closeNowAdButton = remember { mutableStateOf(canClose.value) }
                AdWebViewRenderDisplay(
                    view = webView,
                    index = index,
                    closeNowAdButton = closeNowAdButton,
                    handleAdButtonRender = onButtonRendered,
                    handleBackAction = onClose,
                    backgroundColor = backgroundColor,
                    adCloseCountdownButton = adCloseCountdownButton(),
                    adRenderer = adRenderer
                )
            }
        }
    }

/**
 * Full-screen host for a non-MRAID ad; AndroidView runs its factory once, so recompositions with
 * new arguments do not rebuild the renderer view.
 */
@Composable
internal fun Activity.staticAdWebViewScreen(
    webView: WebView,
    index: Int,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer?) -> View,
    adRenderer: AdRenderer?
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // True when there is no close delay.
        val show = remember(index) { MutableStateFlow(index == 0) }

        // show is passed as canClose, so for index 0 the renderer's close-now state starts true.
        AndroidView(
            factory = { context ->
                adWebViewRenderer(context, webView, index, show, onButtonRendered, onClose, adRenderer)
            }
        )

        // The handler is always enabled, so every back press is intercepted; while show is false
        // the press is dropped instead of closing the ad.
        BackHandler { if (show.value) onClose() }
        ContextChecker.Check(this@staticAdWebViewScreen)
    }
}

/**
 * MRAID variant of the static screen: the same renderer and back handling, plus buttons driven by
 * the view model's render state.
 */
@Composable
internal fun Activity.mraidAdWebViewScreen(
    adViewModel: ShowStateSetter,
    webView: WebView,
    index: Int,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer?) -> View,
    adRenderer: AdRenderer?,
    mraidAdCloseNowButton: (@Composable BoxScope.(Modifier, Int, Boolean, () -> Unit, (Boolean) -> Unit) -> Unit)?,
    adCloseCountdownButton: (@Composable BoxScope.(Modifier, Int, Boolean, () -> Unit, (Boolean) -> Unit) -> Unit)?
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {

        // True when there is no close delay.
        val show = remember(index) { MutableStateFlow(index == 0) }

        // collectAsState recomposes this scope on each render state emission; only MraidAdButtons
        // reads the result.
        val adRenderState by adViewModel.renderState().collectAsState()
        // The WebView is hosted by a single AndroidView; render state changes only update the
        // MRAID buttons, so the same WebView is never attached to two views at once.
        Box {
            AndroidView(
                factory = { context ->
                    adWebViewRenderer(context, webView, index, show, onButtonRendered, onClose, adRenderer)
                }
            )
        }

        // Placed after the WebView box, so the buttons draw above the ad content.
        MraidAdButtons(
            adViewModel = adViewModel,
            adState = adRenderState,
            adCloseCountdownButton = adCloseCountdownButton,
            mraidAdCloseNowButton = mraidAdCloseNowButton
        )

        BackHandler { if (show.value) onClose() }
        ContextChecker.Check(this@mraidAdWebViewScreen)
    }
}

/**
 * Stacks the WebView, the optional countdown button and the badge in one Box; later children draw
 * on top, so the badge is topmost.
 */
@Composable
private fun AdWebViewRenderDisplay(
    view: WebView?,
    index: Int,
    closeNowAdButton: MutableState<Boolean>,
    handleAdButtonRender: (Boolean) -> Unit,
    handleBackAction: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    adCloseCountdownButton: (@Composable BoxScope.(Modifier, Int, Boolean, () -> Unit, (Boolean) -> Unit) -> Unit)? = defaultAdCloseCountdownButton(),
    adRenderer: AdRenderer?
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // A null view skips the WebView, but the button and badge still show over the background.
        view?.let {
            AdWebView(
                it,
                Modifier.fillMaxSize(),
                adRenderer
            )
        }

        // Passing null removes the countdown button entirely; the default builds one with
        // defaultAdCloseCountdownButton.
        adCloseCountdownButton?.let {
            // Negative indices are clamped before the unsigned conversion: index -2 gives
            // CloseCountdown(0u), index 5 gives 5u. Keyed on index, so a new index creates a new
            // CloseCountdown.
            val adCountdown = remember(index) { CloseCountdown(index.coerceAtLeast(0).toUInt()) }
            // The overlay flag follows closeNowAdButton, the click lambda is remembered per state
            // object so it keeps one instance across recompositions, and handleBackAction is
            // passed as closeAdButtonFinished, the same onClose the screens use for back presses.
            AdCloseCountdownButton(
                adCountdown = adCountdown,
                adButtonOverlay = true,
                adCloseCountdownButtonOverlay = closeNowAdButton.value,
                closeNowAdButtonClicked = remember(closeNowAdButton) { { closeNowAdButton.value = false } },
                closeAdButtonFinished = handleBackAction,
                onAdCloseCountdownButtonRendered = handleAdButtonRender,
                adCloseCountdownButton = it
            )
        }

        // The badge lambda is built, then invoked as a BoxScope extension with this scope,
        // reporting through the same handleAdButtonRender callback as the countdown button.
        defaultWebViewAdBadge(
            Modifier
                .align(Alignment.BottomStart)
                .padding(12.dp)
        ).invoke(this, handleAdButtonRender)
    }
}
