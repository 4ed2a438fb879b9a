/*
 * Paging info: totals, current page and size, hasNext, and optional seqNo and nextPageNo.
 */
package io.drasavia.model

data class PageItem(
    var totalPages: Int,
    var currentPageNo: Int,
    var pageSize: Int,
    var hasNext: Boolean,
    var totalElements: Long,
    var seqNo: String? = null,
    var nextPageNo: Int? = null
)
