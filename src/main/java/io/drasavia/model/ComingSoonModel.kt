/*
 * Pairs a response result with one page of coming-soon items.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ComingSoonModel(
    override var result: Result,
    var data: ComingSoonData
) : BaseResponse()
