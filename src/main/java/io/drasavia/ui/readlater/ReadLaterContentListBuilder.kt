/*
 * Emits the read-later rows into a LazyListScope, one row per item. ReadLaterItemsContent builds
 * each row from the same list and click callback.
 */
package io.drasavia.ui.readlater

import androidx.compose.foundation.lazy.LazyListScope
import io.drasavia.debug.items.ItemKeyProvider

/** [ReadLaterContentList] 의 [LazyColumn] content 람다. */
internal class ReadLaterContentListBuilder(
    private val items: List<ReadLaterItem>,
    private val onItemClick: (ReadLaterItem) -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            contentType = ItemKeyProvider(items, 1),
            itemContent = ReadLaterItemsContent(items, onItemClick),
        )
    }
}
