package io.drasavia.ui.compose

import androidx.compose.animation.core.tween

/**
 * Scrolls to the offset calculated by the 'onLaidOut' method of [ScrollableTabData].
 *
 * @param calculatedOffset The destination to scroll to.
 */
internal suspend fun scrollToCalculatedOffset(
    tabState: ScrollableTabData,
    calculatedOffset: Int
) {
    // Animates instead of jumping, with the same spec as the indicator, so both move with matching
    // timing.
    tabState.scrollState.animateScrollTo(
        calculatedOffset,
        animationSpec = with(indicatorAnimationSpec) { tween(durationMillis, delay, easing) }
    )
}
