/*
 * Returns null for any item, so every item shares one content type.
 */
package io.drasavia.ui.main.account.coinhistory

public object CoinHistoryFilteredItemsDefaultContentType : Function1<Any?, Void?> {
    override fun invoke(item: Any?) = null
}
