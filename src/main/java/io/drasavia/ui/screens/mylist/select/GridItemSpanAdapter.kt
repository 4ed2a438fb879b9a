/*
 * Adapts an item-based span function to the index-based form a lazy grid calls: each index is
 * looked up in items and passed on with the scope.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanAdapter(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // An index outside items throws, as List.get does.
        return span(scope, items[index])
    }
}
