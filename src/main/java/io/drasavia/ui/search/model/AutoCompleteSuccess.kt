/*
 * Wraps loaded autocomplete data as a SearchModelMarker state, printed as Success.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.AutoCompleteModel

data class AutoCompleteSuccess(
    val data: AutoCompleteModel
) : SearchModelMarker {
    override fun toString(): String = "Success(data=$data)"
}
