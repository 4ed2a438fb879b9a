/*
 * Groups one content item with its banners, promotions, popups and recommended sections.
 * ContentModel holds one for the episode and one for the volume, and fills in the content id and
 * type on these lists.
 */
package io.drasavia.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem

@Keep
@StabilityInferred(parameters = 0)
data class ContentUnit(
    var content: ContentItem?,
    var banners: List<BannerItem>?,
    var promotions: List<BannerItem>?,
    var popups: List<BannerItem>?,
    var recommends: List<SectionItem>?,
) {

    companion object {
        /**
         * Builds sample data where promotions differ from banners only in appLinkUrl, and popups
         * is null.
         */
        fun mock(): ContentUnit {
            return ContentUnit(
                content = ContentItem.mock(),
                banners = listOf(BannerItem.mock()),
                promotions = listOf(BannerItem.mock().copy(appLinkUrl = "chapter_free_for_now")),
                popups = null,
                recommends = listOf(SectionItem.mock())
            )
        }
    }
}
