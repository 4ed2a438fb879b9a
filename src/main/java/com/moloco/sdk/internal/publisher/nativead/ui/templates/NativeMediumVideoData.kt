package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdViewProviderCallback
import video.NativeVideoSource

/**
 * @suppress
 * Data object describing the Native Video Ad template.
 * @param video [NativeVideoSource] representing a video asset to be rendered.
 */
internal class NativeMediumVideoData(
    /**
     * [NativeVideoSource] representing a video asset to be rendered.
     */
    val video: NativeVideoSource,
    title: TextModel,
    body: TextModel?,
    icon: ImageModel,
    details: NativeDetails?,
    cta: ButtonModel,
    onClick: (() -> Unit)?,
    onSecondaryClick: NativeAdViewProviderCallback?,
) : NativeTemplateData(
    title = title,
    body = body,
    icon = icon,
    details = details,
    cta = cta,
    onClick = onClick,
    onSecondaryClick = onSecondaryClick,
)
