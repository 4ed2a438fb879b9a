package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * @suppress
 * Composable function implementing the Native Image Ad template.
 * @param modifier [Modifier] to be applied to the component.
 * @param data [NativeMediumImageData] holding all the assets to be rendered.
 */
@Composable
internal fun NativeMediumImage(
    modifier: Modifier = Modifier,
    data: NativeMediumImageData,
) {
    NativeMedium(
        modifier = modifier,
        data = data,
    ) {
        // The content applies its own weight of 1f, so the image fills the column space left after
        // the header row.
        with(NativeMediumImageContent(data)) { invoke() }
    }
}
