/*
 * A response whose sync copies its mature settings into stored user preferences through
 * setPreference.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

class MatureModel(
    override var result: Result,
    var data: MatureData
) : BaseResponse() {

    override fun sync() {
        data.mature.setPreference()
    }
}
