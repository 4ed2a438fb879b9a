/*
 * A response that carries a result and token data, overriding result from BaseResponse.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class TokenModel(
    override var result: Result,
    var data: TokenData
) : BaseResponse()
