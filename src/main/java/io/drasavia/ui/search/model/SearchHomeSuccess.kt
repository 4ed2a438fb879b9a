/*
 * Wraps loaded search home data as a SearchItemMarker state for display.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.HomeModel

data class SearchHomeSuccess(
    val data: HomeModel
) : SearchItemMarker {
    override fun toString(): String = "Success(data=$data)"
}
