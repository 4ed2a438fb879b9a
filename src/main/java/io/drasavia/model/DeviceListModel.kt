/*
 * Response pairing a Result with the DeviceListData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DeviceListModel(
    override var result: Result,
    var data: DeviceListData
): BaseResponse()
