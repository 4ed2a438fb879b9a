/*
 * Describes one share button: an id, a drawable icon or fallback text drawn in iconTint at
 * iconSize, a label and a tap action.
 */
package io.drasavia.ui.screens.mylist.share

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class MyListShareButtonUi(
    val id: String,
    @param:DrawableRes val iconResId: Int? = null,
    val iconTint: Color = Color.Unspecified,
    val iconSize: Dp = 52.dp,
    val iconText: String? = null,
    val label: String,
    val onClick: () -> Unit
)
