/*
 * Wraps an optional popup banner list, where null and empty stay distinct.
 */
package io.drasavia.model.item

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PopupsBannerItem(
    var popups: ArrayList<BannerItem>?
)
