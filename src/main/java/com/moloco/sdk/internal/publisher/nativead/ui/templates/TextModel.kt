/*
 * Holds display text together with an optional action listener that may be null.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.OverScrollCallback

internal class TextModel(
    val text: String,
    val action: OverScrollCallback.Listener?
)
