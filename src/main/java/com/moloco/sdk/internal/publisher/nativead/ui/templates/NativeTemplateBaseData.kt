/*
 * Groups the content a native ad template shows, each part paired with an optional click callback.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

open class NativeTemplateBaseData(
    val title: TextField,
    val sponsored: TextField?,
    val icon: Image,
    val rating: Rating?,
    val cta: CTA,
    val privacyOnClick: (() -> Unit)?,
    val mainLinkOnClick: (() -> Unit)?
) {
    class TextField(val text: String, val onClick: (() -> Unit)?)
    class Image(val uri: String, val onClick: (() -> Unit)?)
    class Rating(val stars: Int, val outOf: Int, val onClick: (() -> Unit)?)
    /**
     * Unlike the other parts, the call to action must always have a click handler.
     */
    class CTA(val text: String, val onClick: () -> Unit)
}
