/*
 * Response model that overrides BaseResponse's result and carries a DocumentsData payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class NoticeListModel(
    override var result: Result,
    var data: DocumentsData
) : BaseResponse()
