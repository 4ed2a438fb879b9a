/*
 * Response envelope pairing the base result status with a single authorize URL payload.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class AuthorizeUrlModel(
    override var result: Result,
    var data: AuthorizeUrlData
) : BaseResponse() {
    override fun toString(): String {
        return "AuthorizeUrlModel(result=$result, data=$data)"
    }
}
