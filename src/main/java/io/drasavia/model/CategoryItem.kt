/*
 * Mutable category entry holding a code, a label and an integer sort key.
 */
package io.drasavia.model

data class CategoryItem(
    var code: String,
    var label: String,
    var sort: Int
)
