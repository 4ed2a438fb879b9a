/*
 * Holds a liked flag paired with an integer delta, compared by value.
 */
package io.drasavia.ui.community.common

data class LikeStatus(val liked: Boolean, val delta: Int)
