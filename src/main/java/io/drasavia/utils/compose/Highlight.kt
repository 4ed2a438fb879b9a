/*
 * Holds display text, optional data and a click callback taking a String.
 */
package io.drasavia.utils.compose

@Suppress("SpellCheckingInspection")
data class Highlight(
    val text: String,
    val data: String?,
    val onClick: (String) -> Unit
)
