/*
 * A response that overrides BaseResponse's result and carries list detail data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ListDetailModel(override var result: Result, var data: ListDetailData) : BaseResponse()
