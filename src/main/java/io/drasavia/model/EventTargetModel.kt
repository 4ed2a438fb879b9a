/*
 * A response whose sync sets reward.isTicket when the reward's item equals "ticket", ignoring
 * case.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class EventTargetModel(
    override var result: Result,
    var data: EventTargetData
) : BaseResponse() {
    override fun sync() {
        data.reward?.isTicket = data.reward?.item.equals("ticket", true)
    }
}
