/*
 * Describes one chosen work, with an empty thumbnail and false original flag by default.
 */
package io.drasavia.ui.screens.mylist.edit

data class SelectedWork(
    val id: Int,
    val title: String,
    val thumbUrl: String = "",
    val isOriginal: Boolean = false
)
