/*
 * Renders one card of a home row, sizing it from a shared state that holds the container size and
 * building its click handler once for each item and context pair.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.ui.common.compose.GridContent

class HomeCardItemContent(
    private val context: Context,
    private val containerSize: androidx.compose.runtime.State<androidx.compose.ui.unit.IntSize>,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        item: io.drasavia.model.item.ElementItem,
    ) {
        // Width and height are read from containerSize on every call, so the card follows changes
        // to that state. Each IntSize number is taken as dp, so an IntSize of 108 x 153 gives a
        // card 108 dp wide with width 108f and height 153f.
        GridContent(
            item = item,
            width = containerSize.value.width.dp.value,
            height = containerSize.value.height.dp.value,
            modifier = Modifier.then(Modifier.width(containerSize.value.width.dp)),
            onClick = remember(item, context) { ElementClickHandler(item, context, 0) },
        )
    }
}
