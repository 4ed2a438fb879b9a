/*
 * Builds a coroutine scope on the main dispatcher and passes that one scope to both the
 * MenuItemClickAction and the VastRenderer, so cancelling it in destroy ends coroutines started in
 * it by either. Button clicks and presses go to the tracker of a ButtonFilter built from the event
 * service and the optional fields of dec. View state and reset are handed to the
 * MenuItemClickAction. Button events reach subscribers through a shared flow that the private
 * ButtonEventEmitter writes to.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import app.callbacks2.FilterConfig
import com.moloco.sdk.internal.services.encryption.ButtonFilter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLifecycle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Dimens
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkDelegate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.DelayedAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.MenuItemClickAction
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Video ad render controller.
 *
 * Manages:
 * - The main-thread coroutine scope and renderer lifecycle
 * - Button click/press tracking
 * - Button event flow
 */
internal class VastRenderController(
    private val dec: Dimens,
    buttonConfig: DelayedAction?,
    primaryColor: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventService,
    private val externalLinkHandler: ExternalLinkDelegate
) : VastRenderComponent, AdLifecycle {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val renderer = MenuItemClickAction(primaryColor, coroutineScope)

    /**
     * listOfNotNull turns each nullable field into an empty list when it is null, or else into a
     * one-element list.
     */
    private val userEventService = ButtonFilter(
        customUserEventBuilderService,
        listOfNotNull(dec.e),
        listOfNotNull(dec.f),
        listOfNotNull(dec.g),
    )

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current subscriber has taken it.
     */
    internal val _buttonEvents = MutableSharedFlow<ContentActivityHandler>()
    /**
     * Read-only view of the same flow, so only code with the mutable reference can emit.
     */
    val buttonEvents: SharedFlow<ContentActivityHandler> = _buttonEvents

    val primaryText = dec.a
    val secondaryText = dec.b
    val ctaText = dec.c

    private val webRenderer: VastRenderer = VastRenderer(
        imageUrl = buttonConfig?.a,
        imageWidth = buttonConfig?.b,
        imageHeight = buttonConfig?.c,
        imageDescription = buttonConfig?.d,
        coroutineScope = coroutineScope,
        context = context,
        customUserEventBuilderService = customUserEventBuilderService,
        externalLinkHandler = externalLinkHandler,
        onEndCardShown = null,
        onEndCardError = null
    )

    override fun destroy() {
        // A cancelled scope cannot be reused, so coroutines launched in it afterward are cancelled
        // at once.
        coroutineScope.cancel()
        webRenderer.destroy()
    }

    /**
     * The tracker is cast on each call; a tracker of another type throws ClassCastException here.
     */
    override fun onButtonClick(button: AdEvent) {
        (userEventService.buttonTracker as FilterConfig).addButton(button)
    }

    /**
     * Removal goes by button type, not by the AdEvent that was added.
     */
    override fun onButtonPress(buttonType: ButtonType) {
        (userEventService.buttonTracker as FilterConfig).removeButton(buttonType)
    }

    override fun getViewState() = renderer.viewState

    override fun reset() {
        renderer.reset()
    }


}

/**
 * Emits a button event into the controller's event flow.
 *
 */
private class ButtonEventEmitter(
    private val owner: VastRenderController,
    private val event: ContentActivityHandler
) {
    suspend fun emit() {
        // Suspends under the flow rules above.
        owner._buttonEvents.emit(event)
    }
}
