/*
 * Pairs a response result with coin history data as one API response.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CoinHistoryModel(
    override var result: Result,
    var data: CoinHistoryData
) : BaseResponse()
