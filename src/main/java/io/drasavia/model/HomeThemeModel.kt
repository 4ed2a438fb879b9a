/*
 * Pairs a response result with a HomeThemeData payload as a BaseResponse subclass, with equality
 * and hashing over both fields.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class HomeThemeModel(
    override var result: Result,
    var data: HomeThemeData
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeThemeModel) return false
        if (result != other.result) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // Named result1 because result here means the overridden property; it starts from that
        // property's hash and then folds in the payload's.
        var result1 = result.hashCode()
        result1 = 31 * result1 + data.hashCode()
        return result1
    }

    override fun toString(): String {
        return "HomeThemeModel(result=$result, data=$data)"
    }
}
