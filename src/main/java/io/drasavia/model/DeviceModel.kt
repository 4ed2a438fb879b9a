/*
 * Response pairing a Result with the raw DeviceData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DeviceModel(
    override var result: Result,
    var data: DeviceData
) : BaseResponse()
