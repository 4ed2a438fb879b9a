/*
 * Response pairing a result with the purchase data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class PurchaseModel(
    override var result: Result,
    var data: PurchaseData
) : BaseResponse() {
    /**
     * Does nothing for this response.
     */
    override fun sync() {
    }
}
