/*
 * Pairs a result with purchase result data and inherits BaseResponse's sync.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class PurchaseResultModel(
    override var result: Result,
    var data: PurchaseResultData
) : BaseResponse()
