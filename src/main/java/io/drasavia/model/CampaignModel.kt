/*
 * Response type that overrides BaseResponse's result and adds the campaign payload as data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CampaignModel(
    override var result: Result,
    var data: CampaignData
) : BaseResponse()
