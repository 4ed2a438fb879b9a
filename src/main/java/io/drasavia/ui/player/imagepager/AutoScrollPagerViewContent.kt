/*
 * Composable entry point that shows AutoPagerViewHost's AutoScrollPagerView.
 */
package io.drasavia.ui.player.imagepager

import androidx.compose.runtime.Composable

@Composable
fun AutoScrollPagerViewContent() {
    AutoPagerViewHost.AutoScrollPagerView()
}
