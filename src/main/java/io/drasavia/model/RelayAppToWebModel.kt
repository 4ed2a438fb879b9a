/*
 * A BaseResponse subtype that overrides result and carries a non-null RelayAppToWebData token
 * payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class RelayAppToWebModel(
	override var result: Result,
	var data: RelayAppToWebData,
) : BaseResponse()
