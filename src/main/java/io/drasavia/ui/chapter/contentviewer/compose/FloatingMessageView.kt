package io.drasavia.ui.chapter.contentviewer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.PopupsBannerItem

/**
 * The floating message above the viewer's bottom bar on a chapter with no next chapter: the title
 * of the first popup banner that remote config supplies; a tap opens that banner. No banner with
 * a title shows nothing.
 */
@Composable
fun FloatingMessageView(item: PopupsBannerItem) {
    // Banners without a title are skipped. When none is left, the composable returns before
    // emitting anything, so it takes no space.
    val banner = item.popups?.firstOrNull { !it.title.isNullOrEmpty() } ?: return
    val context = LocalContext.current
    // The first padding is an outer margin outside the rounded background. The padding after
    // clickable is inside the box, so the whole box is the tap target.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(Color(0xE6222222), RoundedCornerShape(20.dp))
            .clickable { banner.onClick(context) }
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(text = banner.title.orEmpty(), color = Color.White)
    }
}
