/*
 * Holds one page of coming-soon items in an observable list for data binding.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class ComingSoonData(
    var page: PageItem,
    var comingSoons: ObservableArrayList<ComingSoonItem>?
)
