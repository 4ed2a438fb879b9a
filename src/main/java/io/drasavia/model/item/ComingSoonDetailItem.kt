/*
 * Holds the details of a coming-soon chapter, and turns its remaining publication time into
 * display text.
 */
package io.drasavia.model.item

import android.content.Context
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.utils.getQuantityTime
import java.util.Date

/**
 * The data class's generated equality covers every constructor property, and only
 * publicationRemained feeds the method below.
 */
data class ComingSoonDetailItem(
    var id: Int,
    var volumeId: Int,
    var name: String,
    var sort: Int,
    var thumbnail: Thumbnail,
    var publishedAt: Date,
    var activity: ActivityChapter,
    var images: ArrayList<ImageItem>,
    var aborted: Boolean?,
    var check: Boolean,
    var isMagazine: Boolean = false,
    var isEpisode: Boolean = true,
    var isNovel: Boolean = true,
    var isLastReadChapter: Boolean = false,
    var previousChapter: SubChapterItem?,
    var nextChapter: SubChapterItem?,
    var epub: Epub?,
    var authorComment: AuthorComment,
    var hasTrial: Boolean?,
    var salesConfig: SalesConfig,
    var scrollPosition: Float? = 0F,
    var trialChapterId: Float? = 0F,
    var commentEnabled: Boolean?,
    var totalComments: Int,
    var publicationRemained: Long,
    var notification: Boolean?,
    var keyVisual: KeyVisualItem?,
) {
    /**
     * Starts from getQuantityTime's text for publicationRemained, then replaces it in two cases.
     */
    fun publicationRemainedTime(context: Context): String {
        var timeStr: String = getQuantityTime(context, publicationRemained)
        // Zero wins over whatever the helper returned, giving a fixed label.
        if (publicationRemained == 0L) {
            timeStr = "公開済"
        }else if(timeStr.isEmpty()){
            // When the value is nonzero but the helper returned empty text, this shows "1 " plus
            // the days label from resources.
            timeStr = "1 " + R.string.common_label_days.getToStringFromRes()
        }
        return timeStr
    }

}
