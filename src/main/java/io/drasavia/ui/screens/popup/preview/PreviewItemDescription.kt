/*
 * Shows a content item's description as a fixed-size block in a preview popup's lazy list. It
 * reads from the shared contentItem state, so a new value recomposes it.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.model.item.ContentItem

class PreviewItemDescription(
    private val popupWidth: Dp,
    private val contentItem: MutableState<ContentItem>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The 10 dp padding is inside the 100 dp height, leaving 80 dp for text. No line limit is
        // set, so that height alone limits how much shows.
        Text(
            text = contentItem.value.description,
            modifier = Modifier
                .width(popupWidth)
                .height(100.dp)
                .padding(10.dp),
            color = colorResource(R.color.colorWhite87Opa),
            fontSize = 12.sp
        )
    }
}
