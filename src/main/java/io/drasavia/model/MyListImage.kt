/*
 * An image URL whose width and height are nullable, so either may be absent.
 */
package io.drasavia.model

data class MyListImage(
    val url: String,
    val width: Int?,
    val height: Int?,
)
