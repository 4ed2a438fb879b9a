/*
 * Renders the small native ad layout, which has no main image, through the NativeSmall template.
 * Every model and handler is fixed at construction. Each call to invoke wraps them in a new
 * NativeTemplateData and renders it with the caller's modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ButtonModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ImageModel
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeDetails
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmall
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextModel

/**
 * Clicks the template reports through onAssetIdClick reach the owner with a null id, because that
 * wrapper never passes an asset id.
 */
class SmallAdContent(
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
        // The privacy handler is always passed here, whether or not privacy is meant to be shown.
        NativeSmall.render(
            modifier = modifier,
            data = NativeTemplateData(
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
