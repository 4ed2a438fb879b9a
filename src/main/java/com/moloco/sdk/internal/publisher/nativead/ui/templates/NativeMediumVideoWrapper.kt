/*
 * Captures a modifier, video data and an optional ViewVisibilityTracker, so that invoking the
 * wrapper calls NativeMediumVideo.render with them unchanged; a null tracker is passed on as null.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker

internal class NativeMediumVideoWrapper(
    private val modifier: Modifier,
    private val state: NativeMediumVideoData,
    private val player: ViewVisibilityTracker?
) {

    @Composable
    operator fun invoke() = NativeMediumVideo.render(modifier, state, player)
}
