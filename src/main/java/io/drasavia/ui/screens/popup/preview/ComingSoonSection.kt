package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.model.ComingSoonItem
import io.drasavia.model.item.PreviewContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

/**
 * The preview popup of PreviewPopupActivity: one page a work, swiped sideways.
 */
@Composable
fun ComingSoonSection(contents: List<PreviewContentItem>, isContentView: Boolean) {
    // Keyed on contents: the same list keeps one holder across recompositions, and a new list
    // instance gets a new holder with its size.
    val count = remember(contents) { Ref.IntRef().apply { element = contents.size } }
    HorizontalPager(
        state = rememberPagerState(pageCount = PreviewPagerCount(count)),
        modifier = Modifier.fillMaxSize()
    ) { page ->
        // The pieces that implement a composable function type are called directly, here and in
        // the list: called through the function interface they fail (AbstractMethodError, the
        // Compose compiler's bridge method takes the composer in place of the interface's
        // parameters).
        PreviewPagerPage(contents, isContentView, count)(this, page)
    }
}

/**
 * One work's card: its header, description and preview images, then the coming-soon card, the
 * next-chapter card or the continue-reading section (ModalViewLazyListLambda). A coming-soon work
 * loads its preview pages, another work the chapter it was last read at (chapter 1 when none)
 * unless the page came with its chapter.
 */
@Composable
fun ModalView(previewItem: PreviewContentItem, isComingSoon: Boolean, isSingleViewer: Boolean) {
    val context = LocalContext.current
    val content = previewItem.content
    // These three states are keyed on previewItem: a different item resets them to its own values,
    // and the updaters below write into them.
    val contentItem = remember(previewItem) { mutableStateOf(content) }
    val chapterItem = remember(previewItem) { mutableStateOf(previewItem.chapter) }
    val comingSoonItem = remember(previewItem) { mutableStateOf(previewItem.comingSoonItem) }
    // Restarts only when previewItem changes, and the previous effect's coroutine is cancelled. A
    // change of isComingSoon alone does not start a new load.
    LaunchedEffect(previewItem) {
        if (isComingSoon) {
            Api.service.getComingSoonContent(content.type, content.id, "product")
                .send(ComingSoonChapterUpdater(comingSoonItem, chapterItem))
        } else if (chapterItem.value == null) {
            Api.service.getComicView(content.type, content.id, content.activity?.lastReadChapterId ?: 1, "product")
                .send(DetailChapterUpdater(chapterItem))
        }
    }
    // Nothing is composed until chapterItem holds a chapter, for a coming-soon work too.
    val chapter = chapterItem.value ?: return
    // Not remembered, so there is a new holder each composition. A chapter with no image list
    // counts as 0 images.
    val imageCount = Ref.IntRef().apply { element = chapter.images?.size ?: 0 }
    // A lone work takes the whole width; among several, the neighbours show at the sides.
    val popupWidth = LocalConfiguration.current.screenWidthDp.dp * (if (isSingleViewer) 1f else 0.85f)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(
            modifier = Modifier.width(popupWidth).fillMaxHeight(0.85f),
            shape = RoundedCornerShape(8.dp)
        ) {
            // The trailing () invokes the returned composable directly, for the reason given in
            // ComingSoonSection.
            ModalViewListContent(
                rememberLazyListState(), contentItem, imageCount, isComingSoon, chapter, popupWidth,
                content.type, content.id, comingSoonItem, context
            )()
        }
    }
}

/**
 * The coming-soon work's card in place of the next-chapter card: the time left until it is
 * published.
 */
@Composable
fun ComingSoonCard(contentType: String, contentId: Int, comingSoonItem: MutableState<ComingSoonItem?>) {
    // Nothing is drawn while comingSoonItem is still null.
    val item = comingSoonItem.value ?: return
    Card(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        Text(
            text = item.publicationRemainedTime(LocalContext.current),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = colorResource(id = R.color.theme_black),
            textAlign = TextAlign.Center,
            fontSize = 14.sp
        )
    }
}
