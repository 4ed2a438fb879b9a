/*
 * Forwards only pairs whose Boolean is true to the wrapped collector and silently drops the rest,
 * passing the Int through unchanged.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import kotlinx.coroutines.flow.FlowCollector

class ResultScreenFilterCollector(
    private val collector: FlowCollector<Pair<Boolean, Int>>,
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        if (value.first) {
            collector.emit(value)
        }
    }
}
