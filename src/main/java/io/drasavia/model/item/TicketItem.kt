/*
 * Carries a ticket amount as a plain Int, with no range check applied.
 */
package io.drasavia.model.item

data class TicketItem(
    var amount: Int
)
