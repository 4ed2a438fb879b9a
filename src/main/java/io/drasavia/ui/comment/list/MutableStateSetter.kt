/*
 * Writes a value into one Compose state, casting it by position. Position 0 expects a StampItem
 * and any other position a Boolean; a mismatched or null value makes the cast throw.
 */
package io.drasavia.ui.comment.list

import androidx.compose.runtime.MutableState
import io.drasavia.model.StampItem

class MutableStateSetter(
    private val position: Int,
    private val stamp: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (position) {
            0 -> {
                stamp.value = data as StampItem
            }
            else -> {
                stamp.value = data as Boolean
            }
        }
    }
}
