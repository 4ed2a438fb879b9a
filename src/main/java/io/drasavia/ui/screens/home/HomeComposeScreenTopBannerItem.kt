/*
 * Lazy list item for the top banner that passes on the banner elements and an aspect ratio of h
 * over w.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.databinding.ObservableArrayList
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.screens.home.items.HomeTopBannerView

private class HomeComposeScreenTopBannerItem(
    val context: Context,
    val elements: ObservableArrayList<ElementItem>,
    val h: Int,
    val w: Int
) {
@Composable
operator fun LazyItemScope.invoke() {
// h becomes a Float first so the division isn't integer division: h=400, w=1000 gives 0.4, not 0;
// w=0 gives Infinity or NaN instead of throwing.
HomeTopBannerView(
context,
elements,
h.toFloat() / w
)
}
}
