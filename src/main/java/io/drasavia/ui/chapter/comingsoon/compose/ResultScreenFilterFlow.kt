/*
 * Wraps a pair flow so each collection passes through ResultScreenFilterCollector, yielding only
 * the pairs whose Boolean is true.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultScreenFilterFlow(private val source: Flow<Pair<Boolean, Int>>) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        source.collect(ResultScreenFilterCollector(collector))
    }
}
