/*
 * Display and click counts, each defaulting to zero when omitted.
 */
package io.drasavia.model

data class ReductionItem(var display: Int = 0,
                         var click: Int = 0
)
