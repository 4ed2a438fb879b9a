/*
 * Pairs an id with an image URL, and mockList() builds four items with ids "0" to "3" and empty
 * URLs.
 */
package io.drasavia.model

data class StampItem(
    val id: String,
    val imageUrl: String
) {
    companion object {
        fun mockList() = (0..3).map {
            StampItem(
                id = it.toString(),
                imageUrl = ""
            )
        }
    }
}
