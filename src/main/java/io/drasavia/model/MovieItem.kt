/*
 * Immutable video descriptor whose skip and mute settings have defaults when omitted.
 */
package io.drasavia.model

data class MovieItem(
    val url: String,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val skipable: Int = 10,
    val muteable: Boolean = true,
)
