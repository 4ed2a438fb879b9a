/*
 * Response envelope pairing the base result status with the grouped autocomplete suggestion lists.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class AutoCompleteModel(
    override var result: Result,
    var data: AutoCompleteData
) : BaseResponse() {
    override fun toString(): String {
        return "AutoCompleteModel(result=$result, data=$data)"
    }
}
