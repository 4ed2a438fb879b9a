/*
 * Wraps an EnterSpaceData payload with its Result as a BaseResponse.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class EnterSpaceModel(
    override var result: Result,
    var data: EnterSpaceData
) : BaseResponse()
