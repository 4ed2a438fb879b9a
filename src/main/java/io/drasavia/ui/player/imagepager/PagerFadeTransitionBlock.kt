/*
 * Builds a graphics-layer block that fades and slides each pager page by its scroll distance.
 */
package io.drasavia.ui.player.imagepager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs

/**
 * Example: currentPage 2, page 3 and fraction 0.25 give an offset of -0.75, so alpha is 0.25 and
 * translationX is -0.75 of the width.
 */
fun pagerFadeTransitionBlock(pagerState: PagerState, page: Int): GraphicsLayerScope.() -> Unit =
    {
        val pageOffset = (pagerState.currentPage - page) + pagerState
            .currentPageOffsetFraction
        translationX = size.width * pageOffset
        alpha = 1 - abs(pageOffset)
    }
