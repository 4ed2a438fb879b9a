/*
 * Mutable wrapper around one CategoryItems value, which is a different type from CategoryItem.
 */
package io.drasavia.model

data class CategoryData(
    var category: CategoryItems,
)
