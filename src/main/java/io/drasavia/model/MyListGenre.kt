/*
 * Describes one genre by id, code and name, plus two flags.
 */
package io.drasavia.model

data class MyListGenre(
    val id: Int,
    val code: String,
    val name: String,
    val mature: Boolean,
    val primary: Boolean,
)
