/*
 * Keeps coin expiry items in an observable list, so data-binding listeners see additions and
 * removals.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class CoinExpireData(
        var coins: ObservableArrayList<CoinExpireItem>
)
