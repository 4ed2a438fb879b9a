/*
 * Generic response whose JSON "data" field Gson maps onto the empty property.
 */
package io.drasavia.model

import com.google.gson.annotations.SerializedName
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DefaultModel(
    override var result: Result,
    @SerializedName(value = "data")
    var empty: DefaultData
) : BaseResponse()
