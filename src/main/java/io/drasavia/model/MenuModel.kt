/*
 * A response pairing the result with menu data, whose toString prints both.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MenuModel(
    override var result: Result,
    var data: MenuData
) : BaseResponse() {
    /**
     * Left empty, so syncing a menu response changes no stored state.
     */
    override fun sync() {
    }

    override fun toString(): String {
        val sb = StringBuilder("MenuModel(")
        sb.append("result=").append(result)
        sb.append(", data=").append(data)
        return sb.append(")").toString()
    }
}
