/*
 * Groups autocomplete suggestions into keyword, author and content lists, and any of these lists
 * may be null.
 */
package io.drasavia.model

data class AutoCompleteData(
    val keywords: List<AutoCompleteItem>?,
    val authors: List<AutoCompleteItem>?,
    val contents: List<AutoCompleteItem>?
) {
    override fun toString(): String {
        return "AutoCompleteData(keywords=$keywords, authors=$authors, contents=$contents)"
    }
}
