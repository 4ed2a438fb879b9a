/*
 * Builds the refresh indicator as a BoxScope lambda, pinned to the top center of its box on a
 * white container.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal fun refreshIndicatorContent(
    refreshState: PullToRefreshState,
    isRefreshing: Boolean
): @Composable BoxScope.() -> Unit =
    @Composable {
        // The indicator follows refreshState while pulling and keeps showing while isRefreshing is
        // true; align is only available through the BoxScope receiver.
        PullToRefreshDefaults.Indicator(
            state = refreshState,
            isRefreshing = isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = Color.White
        )
    }
