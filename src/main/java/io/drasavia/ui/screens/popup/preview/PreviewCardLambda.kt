/*
 * Builds the tappable card shown in the continue-reading section: the modifier supplies the click
 * handler and size, and PreviewCardBody draws what is inside. context, contentId and lastChapterId
 * feed only the click handler, while nextChapter, chapterItem and contentItemDelegate feed only
 * the body.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SubChapterItem

/**
 * A square card whose side is popupWidth. Tapping it opens the last-read chapter
 * (LastChapterOpener).
 */
@Composable
fun PreviewCard(
    popupWidth: Dp,
    context: Context,
    contentId: Int,
    lastChapterId: Int,
    nextChapter: SubChapterItem,
    chapterItem: ChapterItem,
    contentItemDelegate: MutableState<ContentItem>,
) {
    // The order matters. Because clickable comes first, taps on the padding count too. Because the
    // padding is applied before the size, the card itself is popupWidth square while the whole
    // element takes popupWidth plus 32 dp by popupWidth plus 16 dp.
    val modifier = Modifier
        .clickable(
            onClick = LastChapterOpener(context, contentId, lastChapterId)
        )
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .width(popupWidth)
        .height(popupWidth)
    Card(
        modifier,
        RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
    ) {
        // PreviewCardBody is built from its three arguments and then invoked with no arguments
        // inside the card.
        PreviewCardBody(nextChapter, chapterItem, contentItemDelegate)()
    }
}
