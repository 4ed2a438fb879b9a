/*
 * Carries text, a link, tags and an optional image URL, and mock() builds a fixed sample whose
 * imageUrl is null.
 */
package io.drasavia.model

data class SnsData(
    val text: String,
    val link: String,
    val tags: List<String>,
    val imageUrl: String?
) {

    companion object {
        fun mock() = SnsData(
            text = "share title",
            link = "http://share.example",
            tags = listOf("tags1", "tags2"),
            imageUrl = null
        )
    }

}
