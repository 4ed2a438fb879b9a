/*
 * Compose building blocks for a content's home pager: a promotion section, rows of episode
 * chapters, rows of volumes, and a comment-click helper. Each list-rendering function draws
 * nothing when its source list is null or empty, and the volume and episode rows forward user
 * actions to callbacks supplied by the caller, with the current ContentItem attached. Comment
 * clicks are first logged through nclick and then routed to navigateToComment, both inside
 * contentDetails and in onCommentClick.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.ContentData
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.LastChapterState
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toPersistentList


/**
 * Stacks the banner block above the promotion block; either one is skipped independently when its
 * list is null or empty.
 */
@Composable
internal fun promotionSection(
    data: ContentUnit,
    homeItem: ContentItem,
    dialogVisible: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        data.bannerList()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                NotificationContent(it)
            }
        // The promotion label is built from homeItem.chaptersCount(), so a count of 12 yields the
        // format string with 12 substituted.
        data.promotionList()
            ?.takeIf { it.isNotEmpty() }
            ?.let { promotionList ->
                val text = String.format("全%d話", homeItem.chaptersCount())
                PromotionContent(
                    text,
                    promotionList.toPersistentList(),
                    Modifier.padding(
                        horizontal = spaceConfig(16.dp, 24.dp),
                        vertical = spaceConfig(12.dp, 20.dp)
                    )
                ) {
                    // Only flips the caller-owned dialogVisible state to true; the caller decides
                    // what dialog that shows and when it is reset.
                    dialogVisible.value = true
                }
            }
    }
}

/**
 * Emits one EpisodeItem per chapter returned by episode.chapterList(firstChapterId), flagging the
 * first row, group-closing rows and the last-read row.
 */
@Composable
internal fun contentDetails(
    data: ContentData,
    firstChapterId: Int,
    chapterGroups: Map<Int, List<ChapterItem>>?,
    homeItem: ContentItem,
    lastReadState: LastChapterState,
    toggleItemChecked: (
        item: ContentItem,
        chapterItem: ChapterItem,
        longPress: Boolean
    ) -> Unit,
    context: Context
) {
    // A null episode or an empty list renders nothing.
    val chapters = data.episode?.chapterList(firstChapterId)
    chapters
        ?.takeIf { it.isNotEmpty() }?.forEach {
            // The first chapter of the list always gets its thumbnail shown, even when its
            // visibleThumbnail flag is false.
            val isFirst = it == chapters?.first() && chapters.any { c -> c.id == it.id }
            // the chapter closes one of the chapter groups
            val isLast = chapterGroups?.any { group -> group.value.last().id == it.id } == true
            // A chapter that ends a group receives false as the third argument; a row is marked
            // last-read when its id equals lastReadEpisodeId.
            EpisodeItem(
                false,
                homeItem.commentEnabled,
                !isLast,
                it.visibleThumbnail || isFirst,
                lastReadState.lastReadEpisodeId == it.id,
                it,
                data.episode?.content?.inventory,
                homeItem.chapterThumbnailAspect,
                lastReadState.readComplete,
                { toggleItemChecked(homeItem, it, false) }
            ) {
                nclick(
                    area = NClick.CONTENT_CHAPTER_COMMENT,
                    contentId = homeItem.id,
                    chapterId = it.id,
                    contentType = homeItem.type
                )
                context.navigateToComment(homeItem.type, homeItem.id, it.id)
            }
        }
}

/**
 * Every callback defaults to a no-op, so callers can pass only the actions they handle.
 */
@Composable
internal fun volumeList(
    data: ContentData,
    firstChapterId: Int,
    lastReadState: LastChapterState,
    homeItem: ContentItem,
    toggleItemChecked: (
        item: ContentItem,
        chapterItem: ChapterItem,
        longPress: Boolean
    ) -> Unit = { _: ContentItem, _: ChapterItem, _: Boolean -> },
    showChapterMode: (
        item: ContentItem,
        chapterItem: ChapterItem
    ) -> Unit = { _: ContentItem, _: ChapterItem -> },
    navReadMode: (
        item: ContentItem,
        chapterItem: ChapterItem
    ) -> Unit = { _: ContentItem, _: ChapterItem -> },
    toggleItemSelected: (
        item: ContentItem,
        chapterItem: ChapterItem,
        longPress: Boolean
    ) -> Unit = { _: ContentItem, _: ChapterItem, _: Boolean -> }
) {
    data.
        volume?.
        chapterList(firstChapterId)?.
        takeIf { it.isNotEmpty() }?.forEach {
        VolumeItem(
            it,
            homeItem.chapterThumbnailAspect,
            listOf(it.id, it.freeChapterId).contains(lastReadState.lastReadVolumeId),
            lastReadState.readComplete,
            { checked ->
                toggleItemChecked(homeItem, it, checked)
            },
            {
                showChapterMode(homeItem, it)
            },
            {
                navReadMode(homeItem, it)
            },
            { longPress ->
                toggleItemSelected(homeItem, it, longPress)
            })
    }
}

/**
 * Does the same logging and comment navigation as the comment click in contentDetails, but outside
 * composition, so it can be passed as a plain callback.
 */
internal fun onCommentClick(
    it: ContentItem,
    chapterItem: ChapterItem,
    context: Context
) {
    // The click is logged before navigating, so the event is recorded even if navigation leaves
    // the screen.
    nclick(
        NClick.CONTENT_CHAPTER_COMMENT,
        it.id,
        chapterItem.id,
        contentType = it.type
    )
    context.navigateToComment(it.type, it.id, chapterItem.id)
}
