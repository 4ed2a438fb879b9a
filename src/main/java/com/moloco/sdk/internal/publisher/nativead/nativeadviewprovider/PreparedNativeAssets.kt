/*
 * Turns prepared native-ad assets into template data for a view. Each provider looks up one asset
 * by a fixed key, returns null when that asset is absent, and otherwise wraps its text, image or
 * value with an optional click handler. All handlers report through a caller-supplied callback
 * that takes an asset id, where a null id stands for a click on the container.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAsset
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import kotlin.text.toIntOrNull

/**
 * The returned handler is never null, and it always reports a null id, which keeps container
 * clicks apart from asset clicks.
 */
fun createContainerOnClick(
    onAssetIdClick: (Int?) -> Unit,
): (() -> Unit)? = { onAssetIdClick(null) }

fun createPrivacyOnClick(
    privacyButtonRequired: Boolean,
    onPrivacyClick: () -> Unit,
): (() -> Unit)? =
    if (privacyButtonRequired) {
        onPrivacyClick
    } else {
        null
    }

// Only assets that carry a link get a click handler.
fun PreparedNativeAsset.createOnClick(onAssetIdClick: (Int?) -> Unit) = link?.let {
    {
        onAssetIdClick(this.id)
    }
}

fun PreparedNativeAssets.provideTitle(onAssetIdClick: (Int?) -> Unit) =
    titles[4]?.let { title ->
        NativeTemplateBaseData.TextField(
            text = title.text,
            onClick = title.createOnClick(onAssetIdClick)
        )
    }

fun PreparedNativeAssets.provideDescription(onAssetIdClick: (Int?) -> Unit) =
    titles[6]?.let { description ->
        NativeTemplateBaseData.TextField(
            text = description.text,
            onClick = description.createOnClick(onAssetIdClick)
        )
    }

/**
 * Unlike the other providers, the call-to-action always gets a handler, even when its asset has no
 * link.
 */
fun PreparedNativeAssets.provideCTAText(onAssetIdClick: (Int?) -> Unit) =
    data[8]?.let { cta ->
        NativeTemplateBaseData.CTA(
            text = cta.value,
            onClick = { onAssetIdClick(cta.id) },
        )
    }

fun PreparedNativeAssets.provideSponsored(onAssetIdClick: (Int?) -> Unit) =
    data[5]?.let { sponsored ->
        NativeTemplateBaseData.TextField(
            text = sponsored.value,
            onClick = sponsored.createOnClick(onAssetIdClick)
        )
    }

fun PreparedNativeAssets.provideIcon(onAssetIdClick: (Int?) -> Unit) =
    images[0]?.let { icon ->
        NativeTemplateBaseData.Image(
            uri = icon.precachedAssetUri,
            onClick = icon.createOnClick(onAssetIdClick)
        )
    }

/**
 * A value that isn't a whole number, such as "4.5", makes toIntOrNull return null, so the rating
 * falls back to 5 out of a fixed total of 5.
 */
fun PreparedNativeAssets.provideRating(onAssetIdClick: (Int?) -> Unit) =
    data[7]?.let { rating ->
        NativeTemplateBaseData.Rating(
            value = rating.value.toIntOrNull() ?: 5,
            totalCount = 5,
            onClick = rating.createOnClick(onAssetIdClick)
        )
    }
