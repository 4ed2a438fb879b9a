/*
 * Wraps loaded search contents as a SearchFilterMarker state, printed as SuccessSearch.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.ContentsModel

data class SearchSuccess(
    val data: ContentsModel
) : SearchFilterMarker {
    override fun toString(): String = "SuccessSearch(data=$data)"
}
