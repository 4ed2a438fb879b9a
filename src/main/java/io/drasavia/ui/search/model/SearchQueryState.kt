/*
 * Carries a failed autocomplete request's code and message as a SearchModelMarker state.
 */
package io.drasavia.ui.search.model

data class SearchQueryState(
    val errorCode: Int,
    val message: String
) : SearchModelMarker {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
