/*
 * Holds an image URL together with its integer width and height.
 */
package io.drasavia.model

data class LimitCoinImage(
    val url: String,
    val width: Int,
    val height: Int
)
