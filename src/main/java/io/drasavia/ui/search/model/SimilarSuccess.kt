/*
 * Wraps similar-result contents as a SearchFilterMarker state, printed as SuccessSimilar.
 */
package io.drasavia.ui.search.model

import io.drasavia.model.ContentsModel

data class SimilarSuccess(
    val data: ContentsModel
) : SearchFilterMarker {
    override fun toString(): String = "SuccessSimilar(data=$data)"
}
