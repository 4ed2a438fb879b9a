/*
 * Carries a failed search home request's code and message as a SearchItemMarker state.
 */
package io.drasavia.ui.search.model

data class SearchResultState(
    val errorCode: Int,
    val message: String
) : SearchItemMarker {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
