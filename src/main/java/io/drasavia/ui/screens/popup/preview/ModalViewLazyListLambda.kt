/*
 * Builds the items of the preview popup's lazy list each time it is invoked with a LazyListScope.
 * It always emits the preview card and description first, then picks one of two layouts from the
 * reading activity held in contentItemDelegate. With no last-read chapter, it lists up to 15
 * chapter images followed by either the coming-soon card or a next-chapter section. With a
 * last-read chapter, it emits a continue-reading section and a start-from-the-beginning
 * ContinueCard.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.library.extensions.trace
import io.drasavia.model.ComingSoonItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

internal class ModalViewLazyListLambda(
    private val imageCount: Ref.IntRef,
    private val isComingSoon: Boolean,
    private val chapterItem: ChapterItem,
    private val popupWidth: Dp,
    private val contentItemDelegate: MutableState<ContentItem>,
    private val contentType: String,
    private val contentId: Int,
    private val comingSoonItemDelegate: MutableState<ComingSoonItem?>,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    /**
     * contentItemDelegate.value is read while the items are declared, so the branch taken reflects
     * the state at the moment the list content is built.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { PreviewItemCard(popupWidth, contentItemDelegate)(this) }

            item { PreviewItemDescription(popupWidth, contentItemDelegate)(this) }

            trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@")
            trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@")
            trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@")
            trace("@@@@@@@@@@@  ", contentItemDelegate.value.activity)
            // A null activity, or an activity without lastReadChapterId, takes this first path.
            // Only an activity that has a lastReadChapterId reaches the else-if branch.
            if (contentItemDelegate.value.activity?.lastReadChapterId == null) {

                // At most 15 preview images are listed
                if (imageCount.element > 15) imageCount.element = 15
                // imageCount is a shared Ref, so the clamp above also changes the value the caller
                // holds. For example, 20 becomes 15 and 3 stays 3. Each ModalChapterImage receives
                // its index, from 0 to count minus 1.
                items(imageCount.element) { ModalChapterImage(chapterItem)(this, it) }

                // isComingSoon takes precedence over the next chapter: when it is set, only the
                // ComingSoonCard follows the images, even if a next chapter exists.
                if (isComingSoon) {
                    item {
                        ComingSoonCard(
                            contentType = contentType,
                            contentId = contentId,
                            comingSoonItem = comingSoonItemDelegate
                        )
                    }

                } else {
                    // With no next chapter, neither the "Continue Reading" title nor the card is added.
                    chapterItem.nextChapter?.let { nextChapter ->
                        item(content = NextChapterContinueReadingTitle)
                        item { NextChapterCard(context, contentId, nextChapter)(this) }
                    }
                }
            } else if (contentItemDelegate.value.activity != null) {

                // This spacer and the continue-reading title are added whether or not a next
                // chapter exists, so the title can appear with no card directly under it.
                item(content = ContinueReadingSpacer)
                item(content = ContinueReadingTitle)

                // This id is passed to PreviewCard as lastChapterId, where it goes only to the
                // card's click handler.
                val lastReadChapterId = contentItemDelegate.value.activity?.lastReadChapterId ?: 1

                // PreviewCard is shown only when a next chapter exists. The spacer, the "Start from
                // the Beginning" title and ContinueCard below are always added in this branch.
                chapterItem.nextChapter?.let { nextChapter ->
                    item {
                        PreviewCard(
                            popupWidth = popupWidth,
                            context = context,
                            contentId = contentId,
                            lastChapterId = lastReadChapterId,
                            nextChapter = nextChapter,
                            chapterItem = chapterItem,
                            contentItemDelegate = contentItemDelegate
                        )
                    }
                }

                // Separates PreviewCard from the start-from-beginning title, or separates the two
                // titles when PreviewCard is absent.
                item { Spacer(modifier = Modifier.height(8.dp)) }
                item(content = StartFromBeginningTitle)

                item {
                    // ContinueCard always opens chapter 1 on tap, so this entry restarts the
                    // content whatever lastReadChapterId holds.
                    ContinueCard(
                        context = context,
                        contentId = contentId,
                        chapterItem = chapterItem,
                        contentItemDelegate = contentItemDelegate
                    )
                }
            }
        }
    }
}
