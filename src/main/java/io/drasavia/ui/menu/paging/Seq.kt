package io.drasavia.ui.menu.paging

/**
 * Key that loads by sequence number rather than page number.
 */
data class Seq(val seqNo: String) : PageKey()
