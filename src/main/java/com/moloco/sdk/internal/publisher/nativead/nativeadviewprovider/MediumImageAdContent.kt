/*
 * Renders a medium native ad with a main image by handing every stored model and handler to the
 * NativeMediumImage template. The models are fixed at construction. Each call to invoke wraps them
 * in a new NativeMediumImageData and renders it with the caller's modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ButtonModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ImageModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeDetails
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextModel

/**
 * The click callback is a NativeAdViewProviderCallback, so any click the template reports through
 * it reaches the owner with a null asset id.
 */
class MediumImageAdContent(
    private val imageAsset: ImageModel,
    private val headlineModel: TextModel,
    private val bodyModel: TextModel,
    private val iconAsset: ImageModel,
    private val ctaModel: NativeDetails,
    private val ratingModel: ButtonModel,
    private val onPrivacyClick: () -> Unit,
    private val onAssetIdClick: NativeAdViewProviderCallback
) {
    @Composable
    fun invoke(modifier: Modifier) {
        // The privacy handler is always passed. The video layout differs: it replaces the handler
        // with null when privacy is hidden.
        NativeMediumImage.render(
            modifier = modifier,
            data = NativeMediumImageData(
                image = imageAsset,
                headline = headlineModel,
                body = bodyModel,
                icon = iconAsset,
                cta = ctaModel,
                rating = ratingModel,
                onPrivacyClick = onPrivacyClick,
                onAssetIdClick = onAssetIdClick
            )
        )
    }
}
