/*
 * Bundles the content and click callbacks a native template renders; the description, rating, tap
 * and dismiss entries are optional.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

internal open class NativeTemplateData(
    val title: TextModel,
    val description: TextModel?,
    val icon: ImageModel,
    val rating: NativeDetails?,
    val cta: ButtonModel,
    val onTap: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
)
