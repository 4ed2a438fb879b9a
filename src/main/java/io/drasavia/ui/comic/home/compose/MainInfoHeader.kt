/*
 * Models two header entry shapes under one sealed parent, so a when over them can be exhaustive.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

sealed class MainInfoHeader {
    data class IconText(
        @DrawableRes val iconResId: Int,
        val text: String,
        val clickEvent: (() -> Unit)?,
        val isDefaultTextStyle: Boolean = true
    ) : MainInfoHeader()

    data class Badge(
        @StringRes val textResId: Int,
        val color: Color,
        val clickEvent: () -> Unit
    ) : MainInfoHeader()
}
