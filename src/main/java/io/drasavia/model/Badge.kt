/*
 * Immutable pair of a string resource id and a color resource id, annotated for lint checks.
 */
package io.drasavia.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class Badge(
    @StringRes val textResId: Int,
    @ColorRes val colorResId: Int
)
