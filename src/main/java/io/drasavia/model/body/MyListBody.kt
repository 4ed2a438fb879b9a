/*
 * Describes a list's title, description, layout and background colour, and its entries as
 * type-and-id pairs.
 */
package io.drasavia.model.body

data class MyListBody(
    val title: String,
    val description: String,
    val layout: String,
    val bgColor: String,
    val contents: List<Content>
) {
    data class Content(
        val type: String,
        val id: Int
    )
}
