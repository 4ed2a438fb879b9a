/*
 * Pairs the result it overrides from BaseResponse with a StampSet payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class StampSetModel(
    override var result: Result,
    var data: StampSet
) : BaseResponse()
