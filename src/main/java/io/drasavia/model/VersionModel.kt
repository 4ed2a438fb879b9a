package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class VersionModel(
    override var result: Result,
    var data: VersionData
) : BaseResponse() {
    /**
     * Left empty, so calling sync on a version response has no effect.
     */
    override fun sync() {}
}
