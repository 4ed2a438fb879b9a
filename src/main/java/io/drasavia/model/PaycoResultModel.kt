/*
 * Response model that overrides the inherited result property and adds payment result data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class PaycoResultModel(
    override var result: Result,
    var data: PaymentResultData
) : BaseResponse()
