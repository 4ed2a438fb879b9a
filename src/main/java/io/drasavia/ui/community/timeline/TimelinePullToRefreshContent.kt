/*
 * Supplies the indicator drawn inside a pull-to-refresh box. Kind 0 hands the state, the
 * refreshing flag and the BoxScope to PullToRefreshTimeline. Every other kind draws the Material 3
 * default indicator, aligned top centre in white.
 */
package io.drasavia.ui.community.timeline

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TimelinePullToRefreshContent(
    val refreshState: PullToRefreshState,
    val refreshing: Boolean,
    val kind: Int
) : @Composable (BoxScope) -> Unit {
    /**
     * p0 is the receiving BoxScope; the default branch uses it only to align the indicator.
     */
    @Composable
    override fun invoke(p0: BoxScope) = when (kind) {
        0 -> PullToRefreshTimeline(refreshState, refreshing, p0)
        else -> PullToRefreshDefaults.Indicator(
            refreshState,
            refreshing,
            p0.align(Modifier, Alignment.TopCenter),
            Color.White
        )
    }
}
