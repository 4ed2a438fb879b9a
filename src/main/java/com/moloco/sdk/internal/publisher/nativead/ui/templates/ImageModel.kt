/*
 * Holds an image's URI string and an optional listener that may be null.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.OverScrollCallback

internal class ImageModel(
    val uri: String,
    val listener: OverScrollCallback.Listener?
)
