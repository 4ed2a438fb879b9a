/*
 * Stores a modifier and image data so that invoke can later call NativeMediumImage.render with
 * both.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NativeMediumImageWrapper(
    private val modifier: Modifier,
    private val model: NativeMediumImageData
) {

    @Composable
    operator fun invoke() = NativeMediumImage.render(modifier, model)
}
