/*
 * Response wrapper pairing the base result with a DailyMissionData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DailyMissionModel (
    override var result: Result,
    var data: DailyMissionData

): BaseResponse()
