/*
 * Bundles a content, its current chapter, banners, recommendations and marketing flags, and
 * selects the banners meant for the viewer.
 */
package io.drasavia.model.item

import java.util.ArrayList
import java.util.Locale

class DetailItem(
    var content: ContentItem,
    var chapter: ChapterItem,
    var banners: List<BannerItem>,
    var recommends: List<SectionItem>,
    var marketing: ContentViewResultMarketingItem
) {
    enum class Area {
        CONTENT_VIEWER_BANNER_IMAGE,
        COMIC_VIEWER_BANNER_IMAGE
    }

    /**
     * The first viewer banner, or null when none match.
     */
    fun getComicViewerBanner(): BannerItem? {
        val banners = comicViewerBanners
        return if (banners.isNotEmpty()) {
            banners[0]
        } else {
            null
        }
    }

    /**
     * Rebuilt on each access, keeping the banners whose area equals either enum name in lowercase,
     * in their original order.
     */
    val comicViewerBanners: List<BannerItem>
        get() {
            val banners = ArrayList<BannerItem>()
            for (it in this@DetailItem.banners) {
                if (it.area == Area.CONTENT_VIEWER_BANNER_IMAGE.name.lowercase(Locale.ROOT) ||
                    it.area == Area.COMIC_VIEWER_BANNER_IMAGE.name.lowercase(Locale.ROOT)
                ) {
                    banners.add(it)
                }
            }
            return banners
        }
}
