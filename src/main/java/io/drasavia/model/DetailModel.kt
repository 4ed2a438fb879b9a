/*
 * Pairs a response Result with a DetailItem and adds client-side reading state: scroll
 * percentages, trial and preview flags, and a confirmed scroll position. The sync override pushes
 * values from the content into nested items: rental flags into the chapter, a layout flag onto
 * recommend elements, content and chapter ids onto banners, and magazine and episode flags onto
 * the content.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.DetailItem

data class DetailModel(
        override var result: Result,
        var data: DetailItem
) : BaseResponse() {
    var scrollPercent: Double = 0.0
    var landScrollPercent: Double = 0.0
    var isTrial: Boolean = false
    var isFromPreview: Boolean = false
    var confirmedScrollPosition: Float = 0.0f
    fun isLastReadChapter(): Boolean {
        val chapterId = data.chapter.id
        val lastReadChapterId = data.content.activity.lastReadChapterId
        // A null last-read id means no chapter matches, so chapter 5 with last read 5 gives true,
        // and with null gives false.
        return lastReadChapterId != null && chapterId == lastReadChapterId
    }
    // The saved position is only restored for the last read chapter or when opened from a preview
    fun getScrollPosition(): Float {
        return if (isLastReadChapter() || isFromPreview) {
            confirmedScrollPosition
        } else 0f
    }
    override fun sync() {
        // Gauge and ticket usability come from the content's rental config.
        data.chapter.sync(data.content.rentalConfig.gaugeUsable, data.content.rentalConfig.ticketUsable)
        // Recommends whose elements are null are skipped, and every element of the rest gets the
        // additional layout shown.
        data.recommends.filter { it.elements != null }.forEach { item -> item.elements?.let { elementItems -> elementItems.map { it.visibleAdditionalLayout = true } } }
        // Banners may be null, and then nothing is stamped.
        data.banners?.map {
            it.contentId = data.content.id
            it.contentType = data.content.type
            it.chapterId = data.chapter.id
        }
        data.content.isMagazine = data.content.type == ContentType.magazine_comic.code
        data.content.isEpisode = data.content.chapterUnit == ContentUnitType.episodes.code
    }
}
