package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

/** Answer of the shortlink/share endpoints: the link to share. */
data class ShareUrlModel(
    override var result: Result,
    var data: ShareUrlData
) : BaseResponse()

/**
 * Defaults to an empty string when the answer omits the url.
 */
data class ShareUrlData(
    var url: String = ""
)
