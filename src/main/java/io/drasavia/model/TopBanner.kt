/*
 * Data for a banner section. Its nullable elements list is observable, so data binding reacts when
 * items are added or removed.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

import io.drasavia.model.item.ElementItem

data class TopBanner(
    val id: Int,
    val sectionUiType: String,
    val elementUiType: String,
    val title: String,
    val additionalText: String?,
    val elements: ObservableArrayList<ElementItem>?
)
