package io.drasavia.ui.screens.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import io.drasavia.R
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

/**
 * Badges of a top banner: the content access types (matched by lowercased name, e.g.
 * "early_access"), then EVENT for an event badge and UPDATED for an updated title.
 */
enum class BannerBadge(@StringRes val labelRes: Int, @ColorRes val colorRes: Int) {
    EXCLUSIVE(R.string.titleLimited, R.color.red_D62C1A),
    EARLY_ACCESS(R.string.expire, R.color.orange_ff7100),
    EVENT(R.string.top_banner_badge_event, R.color.green_03c658),
    UPDATED(R.string.top_banner_badge_updated, R.color.label4),
}

/** Time each top banner page stays before the next one scrolls in. */
private const val TOP_BANNER_INTERVAL_MS = 3000L

/**
 * Scrolls the top banner one page on every interval until cancelled; while [userInteracting] the
 * first scroll waits one interval more, so a page the user just chose stays a little longer.
 */
internal suspend fun topBannerAutoScroll(
    scrollToPage: (Int, Boolean) -> Unit,
    pagerState: PagerState,
    userInteracting: Boolean,
) {
    // The extra wait applies only before the first step; after that every page waits one interval.
    if (userInteracting) delay(TOP_BANNER_INTERVAL_MS)
    while (true) {
        delay(TOP_BANNER_INTERVAL_MS)
        // The next index is passed unwrapped. The loop only ends when the coroutine is cancelled,
        // which happens inside delay.
        scrollToPage(pagerState.currentPage + 1, true)
    }
}

/**
 * Strength of the dark tint over a banner page: 0 on the page in the middle, rising to 0.5 for a
 * page one full step away, so the neighbours peeking in are dimmed.
 */
@Composable
internal fun itemAlpha(pagerState: PagerState, page: Int): Float {
    // Example: with current page 2 and fraction 0.3, page 3 is 0.7 away, so its alpha is 0.35.
    val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
    // Pages more than one step away are capped at the same 0.5 as a direct neighbour.
    return offset.coerceIn(0f, 1f) * 0.5f
}
