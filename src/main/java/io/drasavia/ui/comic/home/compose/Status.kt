/*
 * Holds a status label's string resource, extra text argument, colour resource and bold flag,
 * defaulting to yellow and regular weight.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import io.drasavia.R

data class Status(
    @StringRes val textResId: Int,
    val arg: String = "",
    @ColorRes val colorResId: Int = R.color.yellow4,
    val isBold: Boolean = false
)
