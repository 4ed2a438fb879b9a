/*
 * Draws one page of a looping banner pager: the page number is wrapped onto an item index, a value
 * is derived from the page's distance to the current page, and the matching item is shown with a
 * remembered author-click handler.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.util.lerp
import collection.ItemList
import io.drasavia.model.item.ElementItem
import io.drasavia.utils.compose.isTablet
import kotlin.math.abs

class BannerPagerItemContent(
    val pagerState: PagerState,
    val items: ItemList<ElementItem>?,
    val initialPage: Int,
    val pageCount: Int,
    val context: Context,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        val iterationsFromInitial = page - initialPage
        // Map the looping pager page back onto an item index
        val normalizedPage = if (pageCount != 0) {
            // floorMod keeps the index within 0 until pageCount even for pages before initialPage;
            // e.g. page 3, initialPage 5, pageCount 4 gives -2, which wraps to 2.
            Math.floorMod(iterationsFromInitial, pageCount)
        } else {
            iterationsFromInitial
        }
        val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
        // This is 0 on the current page and rises to 0.5 one page away; an offset of 0.5 gives
        // fraction 0.5 and a value of 0.25.
        val containerAlpha = lerp(0.5f, 0f, 1.0f - abs(pageOffset).coerceIn(0f, 1f))
        // Nothing is drawn when items is null or getOrNull returns null.
        items?.getOrNull(normalizedPage)?.let { item ->
            val isTablet = isTablet()
            HomeTopBannerItemView(
                item = item,
                isTablet = isTablet,
                height = containerAlpha,
                onClickAuthor = remember(item, context) {
                    AuthorClickLambda(
                        item = item,
                        context = context,
                    )
                },
            )
        }
    }
}
