package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

/**
 * Response wrapper whose data field carries the TransactionData payload.
 */
data class TransactionModel(
    override var result: Result,
    var data: TransactionData
) : BaseResponse()
