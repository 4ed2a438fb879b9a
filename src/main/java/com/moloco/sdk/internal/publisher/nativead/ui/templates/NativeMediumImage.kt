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
        // The weight of 1f lets the image content fill the column space left after the header row.
        NativeMediumImageContent(
            modifier = Modifier.weight(1f),
            data = data,
        )
    }
}
