/*
 * Holds one composable lambda that renders VideoPagerScreenContent with no arguments.
 */
package io.drasavia.ui.demo.videopager

import androidx.compose.runtime.Composable

internal object VideoPagerScreenVideoPlayerView2 {
    val `instance`: @Composable () -> Unit = @Composable {
        VideoPagerScreenContent()
    }
}
