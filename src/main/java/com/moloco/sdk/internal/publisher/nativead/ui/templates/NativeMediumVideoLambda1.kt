/*
 * Renders the medium video native template at a fixed 300 by 250 dp size, using hard-coded title,
 * description, icon, rating and CTA data whose callbacks all do nothing. The video is backed by an
 * inline AdViewModel whose state flows are created with fixed starting values and never updated,
 * and whose event methods are all empty. As a result the template always shows one unchanging ad
 * state.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Template rendered with fixed sample data and no-op callbacks.
val NativeMediumVideoLambda1: @Composable () -> Unit = {
    NativeMediumVideo(
        modifier = Modifier.size(width = 300.dp, height = 250.dp),
        data = NativeMediumVideoData(
            video = NativeMediumVideoData.Video(
                adViewModel = object : AdViewModel {
                    // Starts as null and nothing here emits a new value, so any close action the
                    // template reads from this flow stays null.
                    override val closeAction: StateFlow<CloseAction?> = MutableStateFlow(null)
                    // Fixed at true, so the template always sees the CTA as available.
                    override val ctaAvailable: StateFlow<Boolean> = MutableStateFlow(true)
                    // Always a linear ad part built from a new CurrentAdPartLinear with no
                    // arguments; no other ad part is ever emitted.
                    override val currentAdPart: StateFlow<AdPart> = MutableStateFlow(
                        AdPart.Linear(viewModel = CurrentAdPartLinear())
                    )
                    // Fixed at false, so replay is never offered.
                    override val canReplay: StateFlow<Boolean> = MutableStateFlow(false)

                    // Close, CTA and replay events are accepted and dropped, so interacting with
                    // the rendered controls changes no state.
                    override fun onCloseDelayPassed() {}
                    override fun onClose() {}
                    override fun onCTA() {}
                    override fun onReplay() {}

                    // Render and unrender notifications for buttons are ignored, so no
                    // user-interaction events are recorded.
                    override fun onButtonRendered(button: CustomUserEventBuilderService.UserInteraction.Button) {}
                    override fun onButtonUnRendered(buttonType: CustomUserEventBuilderService.UserInteraction.Button.ButtonType) {}
                },
                vastCreative = {},
            ),
            title = NativeTemplateBaseData.TextField(
                    text = "Sample App Title",
                    callback = {},
                ),
                description = NativeTemplateBaseData.TextField(
                    text = "Example Studio",
                    callback = {},
                ),
                icon = NativeTemplateBaseData.Image(
                    source = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    callback = {},
                ),
                rating = NativeTemplateBaseData.Rating(
                    rating = 4,
                    scale = 5,
                    callback = {},
                ),
                cta = NativeTemplateBaseData.CTA(
                    text = "Download Now",
                    callback = {},
                ),
                impressionCallback = {
                
                },
            proClickCallback = { },
        ),
    )
}
