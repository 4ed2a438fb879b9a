/*
 * A BaseResponse subtype that overrides result and carries a non-null ReadLaterData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ReadLaterModel(
	override var result: Result,
	var data: ReadLaterData,
) : BaseResponse()
