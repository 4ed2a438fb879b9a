/*
 * Carries an optional display deadline and a message list held in an observable list that data
 * binding can watch; toString prints both.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class MessageData(
    var displayDeadline: Int?,
    var messages: ObservableArrayList<MessageItem>
) {

    override fun toString(): String {
        val sb = StringBuilder("MessageData(")
        sb.append("displayDeadline=").append(displayDeadline)
        sb.append(", messages=").append(messages)
        return sb.append(")").toString()
    }
}
