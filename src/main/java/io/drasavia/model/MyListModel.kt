/*
 * Pairs the Result required by BaseResponse with the list detail payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

/**
 * Both properties are var, so they can be reassigned after construction.
 */
data class MyListModel(
    override var result: Result,
    var data: MyListDetailData
): BaseResponse()
