/*
 * Post-processes a genre response in sync, setting each element's status enum and view-count
 * visibility; a null element list is skipped.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.StatusType

data class GenreModel(
    override var result: Result,
    val data: GenreData
) : BaseResponse() {
    override fun sync() {
        data.elements?.forEach {
            // Any status matching none of the three ids maps to StatusType.none.
            it.statusEnum = when(it.status){
                StatusType.started.id -> StatusType.started
                StatusType.updated.id -> StatusType.updated
                StatusType.completed.id -> StatusType.completed
                else -> StatusType.none
            }
            it.visibleViewCount = it.getViewCount.isNotEmpty()
        }
    }
}
