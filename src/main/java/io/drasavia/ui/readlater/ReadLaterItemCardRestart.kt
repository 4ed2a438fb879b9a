/*
 * Calls ReadLaterItemCard with the item and click callback captured at construction, so the card
 * can be redrawn alone.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable

/** [ReadLaterItemCard] 를 자기 자신으로 재기동하는 람다. */
internal class ReadLaterItemCardRestart(
    private val item: ReadLaterItem,
    private val onItemClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReadLaterItemCard(item, onItemClick)
    }
}
