/*
 * Inbox response that, besides equality and hashing over result and data, can sync() its payload
 * by pruning entries in place.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

data class InboxModel(
    override var result: Result,
    var data: InboxData
) : BaseResponse() {
    // Drops gifts and messages whose item type is not a known set entry
    override fun sync() {
        // An entry is removed when its item string equals no constant's name in the matching enum;
        // the match is exact and case-sensitive, and a null item matches nothing, so it is removed
        // too.
        data.gifts?.removeAll { gift ->
            GiftItemSet.values().any { gift?.item.equals(it.name) }.not()
        }
        data.messages?.removeAll { message ->
            MessageItemSet.values().any { message?.item.equals(it.name) }.not()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxModel) return false
        if (result != other.result) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + data.hashCode()
        return result1
    }

    override fun toString(): String {
        return "InboxModel(result=$result, data=$data)"
    }
}
