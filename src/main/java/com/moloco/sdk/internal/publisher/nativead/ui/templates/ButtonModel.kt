/*
 * Holds a button's label text together with the non-null listener used as its click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.OverScrollCallback

internal class ButtonModel(
    val text: String,
    val onClick: OverScrollCallback.ClickListener
)
