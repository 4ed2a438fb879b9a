/*
 * Captures the list, modifier and item-click callback, and calls ReadLaterContentList with them
 * when invoked, so the list can be redrawn from this object alone.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [ReadLaterContentList]를 자기 자신으로 재기동하는 람다. */
internal class ReadLaterContentListRestart(
    private val items: List<ReadLaterItem>,
    private val modifier: Modifier,
    private val onItemClick: (ReadLaterItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReadLaterContentList(items, modifier, onItemClick)
    }
}
