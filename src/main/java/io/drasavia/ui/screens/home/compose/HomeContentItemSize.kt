package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize

/**
 * Integer division truncates: width 100, item 300x400 gives height 400*100/300 = 133. An itemWidth
 * of zero throws ArithmeticException. The state is rebuilt only when one of the three inputs
 * changes.
 */
@Composable
fun HomeContentItemSize(defaultItemWidth: Int, itemHeight: Int, itemWidth: Int): State<IntSize> =
    remember(defaultItemWidth, itemHeight, itemWidth) {
        // Width is the default width; height keeps the item's aspect ratio.
        derivedStateOf { IntSize(defaultItemWidth, itemHeight * defaultItemWidth / itemWidth) }
    }
