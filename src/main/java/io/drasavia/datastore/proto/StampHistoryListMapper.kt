/*
 * Forwards the items stored under one history key for each emitted UserHistory. A key with no
 * entry yields an empty list.
 */
package io.drasavia.datastore.proto

import io.drasavia.datastore.UserHistory

import kotlinx.coroutines.flow.FlowCollector

internal class StampHistoryListMapper(
    private val downstream: FlowCollector<List<*>>,
    private val historyKey: String,
) : FlowCollector<UserHistory> {

    override suspend fun emit(userHistory: UserHistory) {
        val historyItems = userHistory.historyMap[historyKey]
            ?.itemsList
            ?: emptyList<Any?>()
        downstream.emit(historyItems)
    }
}
