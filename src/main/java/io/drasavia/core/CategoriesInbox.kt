/*
 * Inbox categories, each pairing a label read from string resources with a code; equals(code)
 * compares against the constant's name, such as "gifts", not its code.
 */
package io.drasavia.core

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

enum class CategoriesInbox(val label: String, val code: String) {
    gifts(getToStringFromRes(R.string.inbox_Gift), "gift"),
    messages(getToStringFromRes(R.string.inbox_Message), "message"),
    missions(getToStringFromRes(R.string.inbox_Mission), "mission");

    fun equals(code: String): Boolean {
        return this.name == code
    }
}
