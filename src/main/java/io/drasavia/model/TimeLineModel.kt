/*
 * Extends BaseResponse, overriding its result and carrying the TimeLineData in a reassignable data
 * field.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class TimeLineModel(
  override var result: Result,
  var data: TimeLineData
) : BaseResponse()
