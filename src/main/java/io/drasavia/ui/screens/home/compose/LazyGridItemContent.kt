/*
 * Draws one cell of a lazy grid from a fixed element list. It passes the stored floats to
 * gridContent as width and height and remembers one click action for each item and context pair.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.common.compose.gridContent

class LazyGridItemContent(
    private val elements: List<ElementItem>,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within elements. The grid's item count is taken from the same list,
        // so indices from LazyGridContentLambda stay in range.
        val item = elements[index]
        gridContent(
            item = item,
            width = paddingStart,
            height = paddingEnd,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onClick = remember(item, context) { ElementClickAction(item, context, 0) },
        )
    }
}
