/*
 * Describes one page of coin history: its counts, position, next-page flag and optional sequence
 * value.
 */
package io.drasavia.model

data class CoinHistoryPageItem(
    val totalPages: Int,
    val totalElements: Long,
    val currentPageNo: Int,
    val pageSize: Int,
    val hasNext: Boolean,
    val seqNo: String? = null
)
