/*
 * Holds mutable text, tag list and link fields; mock returns a sample with no tags and an empty
 * link.
 */
package io.drasavia.model.item

data class SnsItem(
    var text: String,
    var tags: List<String>,
    var link: String
) {
    companion object {
        fun mock(): SnsItem {
            return SnsItem("facebook", listOf(), "")
        }
    }
}
