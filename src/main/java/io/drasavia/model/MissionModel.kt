/*
 * Mission response; sync sets visibleAdditionalLayout to false on each target content item.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MissionModel(
    override var result: Result,
    var data: MissionData,
) : BaseResponse() {
    override fun sync() {
        // Any null link in this chain skips the loop.
        data.mission?.target?.contents?.forEach {
            it.visibleAdditionalLayout = false
        }
    }
}
