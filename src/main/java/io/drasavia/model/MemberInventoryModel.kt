/*
 * A response pairing the result with inventory data, adding no sync override of its own.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.InventoryItem

class MemberInventoryModel(
    override var result: Result,
    var data: InventoryItem
) : BaseResponse()
