/*
 * Payload telling whether the coming-soon push is now on.
 */
package io.drasavia.ui.chapter.comingsoon.compose

data class ComingPush(
    var Success: Boolean,
)
