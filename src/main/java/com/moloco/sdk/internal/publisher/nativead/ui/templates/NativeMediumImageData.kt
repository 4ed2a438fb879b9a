package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * @suppress
 * Data object describing the native image ad template.
 * @param mainImage [ImageModel] reference to a (probably) large image asset.
 */
internal class NativeMediumImageData(
    /**
     * [ImageModel] reference to a (probably) large image asset.
     */
    val mainImage: ImageModel,
    title: TextModel,
    body: TextModel?,
    icon: ImageModel,
    details: NativeDetails?,
    cta: ButtonModel,
    onClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
) : NativeTemplateData(
    title = title,
    body = body,
    icon = icon,
    details = details,
    cta = cta,
    onClick = onClick,
    onSecondaryClick = onSecondaryClick,
)
