package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

/**
 * MyList投稿レスポンスモデル
 */
data class MyListPostModel(
    override var result: Result,
    var data: MyListPostData
) : BaseResponse()
