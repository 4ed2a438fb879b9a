/*
 * Carries a failed search's error code and message as a SearchFilterMarker state.
 */
package io.drasavia.ui.search.model

data class SearchError(
    val errorCode: Int,
    val message: String
) : SearchFilterMarker {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
