/*
 * Pairs a result inventory item with a result marketing item.
 */
package io.drasavia.model

data class PurchaseResultData(
    var inventory: ResultInventoryItem,
    var marketing: ResultMarketingItem
)
