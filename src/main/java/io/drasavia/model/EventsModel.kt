/*
 * Wraps an EventsData payload with its Result as a BaseResponse.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class EventsModel(
    override var result: Result,
    var data: EventsData
) : BaseResponse()
