/*
 * Holds purchase items, an inventory item and optional banners, which default to null.
 */
package io.drasavia.model

import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.InventoryItem

data class PurchaseData(
    var sales: List<PurchaseItem>,
    var inventory: InventoryItem,
    var banners: List<BannerItem>? = null
) {
    /**
     * Returns the sales list in its stored order.
     */
    fun sortedSales(): List<PurchaseItem> {
        return sales
    }
}
