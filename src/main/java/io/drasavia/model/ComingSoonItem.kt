/*
 * Describes one coming-soon title and turns its remaining publication time into display text.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.item.ContentItem
import io.drasavia.utils.getQuantityTime

data class ComingSoonItem(
    var content: ContentItem,
    var hasTrial: Boolean,
    var trialChapterId: Int,
    var publicationRemained: Long,
    var notification: Boolean,
    var commentEnabled: Boolean,
    var totalComments: Int
) {
    /**
     * A zero remaining time overrides the helper's text with a fixed published label; an empty
     * helper result falls back to "1" plus a unit string from resources.
     */
    fun publicationRemainedTime(context: Context): String {
        var quantityTime = getQuantityTime(context, publicationRemained)
        if (publicationRemained == 0L) {
            quantityTime = "公開済"
        } else if (quantityTime.isEmpty()) {
            quantityTime = "1 ${getToStringFromRes(2131952449)}"
        }
        return quantityTime
    }
}
