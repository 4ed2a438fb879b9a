/*
 * Response pairing the Result it overrides from BaseResponse with a CouponData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CouponModel(
	override var result: Result,
	var data: CouponData
):BaseResponse()
