/*
 * Pairs a string resource with a colour resource, the colour defaulting to R.color.colorLight.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import io.drasavia.R

data class PlainText(
    @StringRes val textResId: Int,
    @ColorRes val colorResId: Int = R.color.colorLight
)
