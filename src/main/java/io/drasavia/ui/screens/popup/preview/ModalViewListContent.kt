/*
 * Composable body for the preview modal: a LazyColumn tinted with the content item's theme color,
 * padded 16dp top and bottom with no gap between rows, whose rows come from
 * ModalViewLazyListLambda. The scroll position lives in the caller's LazyListState. The mutable
 * content, coming-soon and image-count holders are passed through by reference, so the row builder
 * reads and writes the same state the caller sees.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.model.ComingSoonItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

/**
 * contentItem.value is read during composition, so assigning a new item recolors the background on
 * the next recomposition.
 */
internal class ModalViewListContent(
    private val listState: LazyListState,
    private val contentItem: MutableState<ContentItem>,
    private val imageCount: Ref.IntRef,
    private val isComingSoon: Boolean,
    private val chapterItem: ChapterItem,
    private val popupWidth: Dp,
    private val contentType: String,
    private val contentId: Int,
    private val comingSoonItem: MutableState<ComingSoonItem?>,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier.background(Color(contentItem.value.getThemeColorValue())),
            state = listState,
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            content = ModalViewLazyListLambda(
                imageCount, isComingSoon, chapterItem, popupWidth, contentItem, contentType, contentId, comingSoonItem,
                context
            )
        )
    }
}
