/*
 * Fills a lazy list scope with one item per element. The item keys, content types and composable
 * item body are all built from the same element list.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import io.drasavia.debug.items.ItemKeyProvider
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.screens.home.ItemKeyAdapter

internal class ElementRowBuilder(
    private val elements: List<ElementItem>,
    private val imageSize: Float,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(LazyRow: LazyListScope) {
        // The count comes from elements.size, and each of the three helpers gets that same list,
        // so any item index refers to the same element for its key, its type and its content.
        LazyRow.items(
            count = elements.size,
            key = ItemKeyAdapter(2, ElementIdSelector.itemIdSelector, elements),
            contentType = ItemKeyProvider(elements, 6),
            itemContent = composableLambdaInstance(
                802480018,
                true,
                PickupElementContent(elements, imageSize, context)
            )
        )
    }
}
