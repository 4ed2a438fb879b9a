/*
 * Holds text content with its width, height, x/y position and font size.
 */
package io.drasavia.model

data class LimitCoinText(
    val content: String,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
    val fontSize: Int
)
