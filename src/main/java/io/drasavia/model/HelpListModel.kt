/*
 * Response pairing a result status with help category data.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class HelpListModel(
    override var result: Result,
    var data: CategoriesData,
) : BaseResponse()
