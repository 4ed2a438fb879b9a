package io.drasavia.ui.menu.paging

/**
 * Key of a menu page: by page number ([PageNoKey]) or by sequence number ([SeqKey]).
 */
sealed class PageKey

/**
 * Page numbers are Int, while SeqKey carries its sequence number as a String.
 */
data class PageNoKey(val pageNo: Int) : PageKey()
