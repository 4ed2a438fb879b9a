package io.drasavia.analysis

/** Receiver form of [lcs] for a screen's area: `LCS.INQUIRY.lcs()`. */
fun LCS.lcs() = lcs(this)
