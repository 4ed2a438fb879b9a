/*
 * Shows the next-chapter row as a lazy-list item, inside a white card with 8dp rounded corners,
 * 16dp side padding and 8dp vertical padding.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SubChapterItem

internal class NextChapterCard(
    private val context: Context,
    private val contentId: Int,
    private val nextChapter: SubChapterItem
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.White,
        ) {
            // Builds a fresh NextChapterRow and invokes it at once; since invoke is composable,
            // the row is composed inside the card's content.
            NextChapterRow(context, contentId, nextChapter)()
        }
    }
}
