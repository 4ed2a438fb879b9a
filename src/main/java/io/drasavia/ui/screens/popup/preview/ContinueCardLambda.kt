/*
 * Wraps ContinueCardContent in a white Card with 8 dp rounded corners and passes all four
 * arguments through unchanged. The 16 dp horizontal and 8 dp vertical padding lies outside the
 * card, so it adds space around the card rather than inside it.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem

@Composable
fun ContinueCard(
    context: Context,
    contentId: Int,
    chapterItem: ChapterItem,
    contentItemDelegate: MutableState<ContentItem>
) {
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    // The positional arguments are modifier and shape.
    Card(
        modifier,
        RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        ContinueCardContent(context, contentId, chapterItem, contentItemDelegate)
    }
}
