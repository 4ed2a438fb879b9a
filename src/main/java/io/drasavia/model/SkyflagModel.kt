/*
 * Pairs the result it overrides from BaseResponse with a SkyflagData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class SkyflagModel(
    override var result: Result,
    var data: SkyflagData
) : BaseResponse()
