/*
 * Advertisement response that overrides BaseResponse's result and carries mutable advertisement
 * data alongside it.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class AdvertisementModel(
        override var result: Result,
        var data: AdvertisementData

): BaseResponse()
