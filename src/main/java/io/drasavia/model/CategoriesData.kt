/*
 * Categories held in an ObservableArrayList, so data-bound views see changes to the list.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class CategoriesData(
    val categories: ObservableArrayList<DocumentsData>,
)
