/*
 * A BaseResponse subtype that overrides result and carries a non-null RemoteConfigData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class RemoteConfigModel(
	override var result: Result,
	var data: RemoteConfigData,
) : BaseResponse()
