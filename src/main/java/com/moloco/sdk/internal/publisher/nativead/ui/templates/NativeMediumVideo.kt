package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker

/**
 * @suppress
 * Composable function implementing the Native Video Ad template.
 * @param modifier [Modifier] to be applied to the component.
 * @param data [NativeMediumVideoData] holding all the assets to be rendered.
 */
@Composable
internal fun NativeMediumVideo(
    modifier: Modifier = Modifier,
    data: NativeMediumVideoData,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    NativeMedium(
        modifier = modifier,
        data = data,
    ) {
        // The content applies its own weight of 1f, so the video takes the space left below the
        // header. The visibility tracker is handed on so the video content can react to on-screen
        // visibility.
        with(NativeMediumVideoContent(data, viewVisibilityTracker)) { invoke() }
    }
}
