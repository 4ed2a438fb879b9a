/*
 * Bundles a button's label string and color resources with a trial flag.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class ButtonStatus(
    @StringRes
    val textResId: Int,
    @ColorRes
    val colorResId: Int,
    val isTrial: Boolean
)
