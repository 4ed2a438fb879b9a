/*
 * Turns a coming-soon item plus a viewer model into the ChapterItem held in a shared Compose
 * state. The class is a function object: a caller invokes it with a ComingSoonViewerModel. It then
 * reads the current comingSoonItem state and writes a newly built chapter into chapterItem, so
 * comingSoonItem must be set before the call for anything to change.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.runtime.MutableState
import io.drasavia.model.ComingSoonItem
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.item.ActivityChapter
import io.drasavia.model.item.AuthorComment
import io.drasavia.model.item.AuthorItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.SalesConfig
import io.drasavia.model.item.Thumbnail
import java.util.Date

class ComingSoonChapterUpdater(
    private val comingSoonItem: MutableState<ComingSoonItem?>,
    private val chapterItem: MutableState<ChapterItem?>,
) : (ComingSoonViewerModel) -> Unit {
    /**
     * Nothing is written when comingSoonItem is null, so chapterItem keeps whatever it held
     * before.
     */
    override fun invoke(viewerItem: ComingSoonViewerModel) {
        val value = comingSoonItem.value
        if (value != null) {
            // Only the trial chapter id, images, comment count, trial flag, comment and
            // notification settings and remaining publication come from real data; every other
            // field is zero, empty, false or null, and the date is the moment of the call. Missing
            // images become an empty list.
            chapterItem.value = ChapterItem(
                value.trialChapterId,
                0,
                "",
                0,
                Thumbnail(""),
                Date(),
                ActivityChapter(
                    read = false,
                    rented = false,
                    rentRemained = 0,
                    unlocked = false
                ),
                images = viewerItem.data.comingSoon.content.images ?: arrayListOf(),
                null,
                false,
                previousChapter = null,
                nextChapter = null,
                epub = null,
                totalComments = value.totalComments,
                hasTrial = value.hasTrial,
                authorComment = AuthorComment(AuthorItem(0, "", "", ""), null),
                salesConfig = SalesConfig(
                    null,
                    null,
                    value.commentEnabled,
                    value.notification,
                    0,
                    0,
                    0,
                    value.publicationRemained,
                    0,
                    0,
                    false,
                    arrayListOf<String>(),
                    arrayListOf<String>(),
                    arrayListOf<String>()
                ),
            )
        }
    }
}
