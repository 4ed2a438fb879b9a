/*
 * Wraps a single transaction item in a mutable field that can be replaced.
 */
package io.drasavia.model

data class TransactionData(
    var transaction: TransactionItem
)
