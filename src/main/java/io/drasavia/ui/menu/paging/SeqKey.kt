/*
 * A page key holding a sequence number, which load sends as seqNo.
 */
package io.drasavia.ui.menu.paging

data class SeqKey(val seqNo: String) : PageKey()
