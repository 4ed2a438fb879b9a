package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class MessageModel(override var result: Result, var data: MessageData) : BaseResponse() {

    /**
     * Drops messages whose item is not a MessageItemSet name, so "notice" stays and "Notice" or an
     * unknown type is removed.
     */
    override fun sync() {
        data.messages.removeAll { isUnclassified(it) }
    }

    companion object {
        // True when the message's item type matches none of the known MessageItemSet names
        private fun isUnclassified(item: MessageItem?) = MessageItemSet.entries.all {
            item?.item?.equals(it.name) != true
        }
    }
}
