/*
 * Renders a medium native ad with video through the NativeMediumVideo template. On each
 * composition, invoke builds a click notifier and a video source from the stored assets. It
 * derives two values from the end-card asset and picks the privacy handler from showPrivacy. It
 * then passes all of these to the template, with the visibility tracker as its tracking effect.
 * Nothing is remembered between compositions, so every value is rebuilt each time invoke runs.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ButtonModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ImageModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideo
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.LifecycleAwaiter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeDetailsAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AppDriverReward
import io.ktor.util.pipeline.i_2

class MediumVideoAdContent(
    private val videoAsset: AppDriverReward,
    private val mediaModel: LifecycleAwaiter,
    private val onAssetIdClick: (Int?) -> Unit,
    private val headlineModel: TextModel,
    private val endCardModel: NativeDetailsAsset,
    private val bodyModel: ImageModel,
    private val ctaModel: ButtonModel,
    private val showPrivacy: Boolean,
    private val onPrivacyClick: () -> Unit,
    private val playerState: ViewVisibilityTracker
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The notifier is built from the media asset and the shared onAssetIdClick callback, and
        // is then handed to the video source below.
        val clickIdNotifier = i_2.a(mediaModel, onAssetIdClick)

        val videoSource = nativevideo.NativeVideoSource(videoAsset, clickIdNotifier)
        // The end card and the bottom details both come from the same end-card asset and callback,
        // through two separate calls.
        val endCardText = i_2.k(endCardModel, onAssetIdClick)
        val details = i_2.j(endCardModel, onAssetIdClick)

        // The privacy click is only handed to the template when privacy is shown
        val privacyClick = if (showPrivacy) onPrivacyClick else null
        // Unlike the notifier above, this wrapper always reports a null id to onAssetIdClick.
        val assetClick = NativeAdViewProviderCallback(onAssetIdClick)

        // The tracker goes in as trackingEffect, outside the data object. Only the visual models
        // and handlers travel inside NativeMediumVideoData.
        NativeMediumVideo.render(
            modifier = modifier,
            data = NativeMediumVideoData(
                video = videoSource,
                headline = headlineModel,
                endCard = endCardText,
                topDetails = bodyModel,
                bottomDetails = details,
                cta = ctaModel,
                onPrivacyClick = privacyClick,
                onAssetIdClick = assetClick
            ),
            trackingEffect = playerState
        )
    }
}
