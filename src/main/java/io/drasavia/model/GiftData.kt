/*
 * Holds an optional display deadline and an observable gift list for data binding.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class GiftData(
    var displayDeadline: Int?,
    var gifts: ObservableArrayList<GiftItem>
)
