/*
 * Collector adapter that maps each emitted StampRecord list to StampItems built from id and
 * imageUrl. It forwards the mapped list downstream, keeping the order.
 */
package io.drasavia.ui.comment.list

import io.drasavia.datastore.StampRecord
import io.drasavia.model.StampItem
import kotlinx.coroutines.flow.FlowCollector

class StampItemMapper(private val downstream: FlowCollector<List<StampItem>>) :
    FlowCollector<List<StampRecord>> {
    override suspend fun emit(value: List<StampRecord>) {
        // An empty list is forwarded as an empty list.
        val new = value.map {
            StampItem(
                it.id,
                it.imageUrl
            )
        }
        downstream.emit(new)
    }
}
