/*
 * API response that pairs the shared result status with certification data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class CertificationModel(
    override var result: Result,
    var data: CertificationData
): BaseResponse()
