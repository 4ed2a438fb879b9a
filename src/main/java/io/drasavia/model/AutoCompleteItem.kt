/*
 * Wraps a single autocomplete suggestion as its keyword text.
 */
package io.drasavia.model

data class AutoCompleteItem(
    val keyword: String
) {
    override fun toString(): String {
        return "AutoCompleteItem(keyword=$keyword)"
    }
}
