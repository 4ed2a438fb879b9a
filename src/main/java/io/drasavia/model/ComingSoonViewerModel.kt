/*
 * Pairs a response result with coming-soon viewer data as one response.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ComingSoonViewerModel(
    override var result: Result,
    var data: ComingSoonViewerData
) : BaseResponse()
