/*
 * Keeps reading-screen and popup state in the shared base store through companion members, so
 * callers need no instance. Most keyed members append an id, tab or content fields to a fixed
 * prefix, giving one entry per item. Several functions both read and write: their default argument
 * reads the current value, which is then written back. The visible functions are one-shot checks
 * that flip their entry to false on first use.
 */
package io.drasavia.preferences

import io.drasavia.core.BasePreferences
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comment.CommentSortType
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels

class ContentPreference : BasePreferences() {
    companion object {
        /**
         * Not backed by the store: it starts at the high quality value in each process and changes
         * only in memory.
         */
        var contentQualityValue: String = ImageQuality.HIGH.queryValue

        /**
         * Called with only an id, the default reads popupDisableId plus id with false as fallback
         * and writes that same value back; pass isDisable to change it.
         */
        fun popupDisableId(id: Int, isDisable: Boolean = base["popupDisableId$id", false]) =
            base.set("popupDisableId$id", isDisable)

        var rescreenComicDetail: Boolean = false
            get() = base["rescreenComicDetail", false]
            set(value) {
                field = base.set("rescreenComicDetail", value)
            }

        /**
         * The getter reads the store with true as fallback; the backing field's false start value
         * is not what callers see.
         */
        var enableAhamomentEventCheck: Boolean = false
            get() = base["enableAhamomentEventCheck", true]
            set(value) {
                field = base.set("enableAhamomentEventCheck", value)
            }

        fun checkRead5Chapter(contentId: Int, chapterIds: String = base["checkRead5Chapter$contentId", ""]) =
            base.set("checkRead5Chapter$contentId", chapterIds)

        fun enableBingeReading(
            comicId: Int,
            enable: Boolean = base["enableBingeReading$comicId", false],
        ) = base.set("enableBingeReading$comicId", enable)

        fun isSortNew(
            content: ContentItem,
            isNew: Boolean = base["isSortNew${content.type}${content.chapterUnit}${content.id}", false],
        ) = base.set("isSortNew${content.type}${content.chapterUnit}${content.id}", isNew)

        fun orderTypeLibrary(tab: String, orderType: String = base["orderTypeLibrary$tab", ""]) =
            base.set("orderTypeLibrary$tab", orderType)

        /**
         * Returns true only on the first call for an id: an unset entry reads as true and is then
         * stored as false, so a repeat call returns false; an empty id returns false and writes
         * nothing.
         */
        fun visibleStampToast(id: String): Boolean {
            if (id.isEmpty()) return false
            return if (base["visibleStampToast$id", true]) {
                base["visibleStampToast$id"] = false
                true
            } else false
        }

        fun visibleTutorialPopup(id: String): Boolean {
            if (id.isEmpty()) return false
            return if (base["visibleTutorialPopup$id", true]) {
                base["visibleTutorialPopup$id"] = false
                true
            } else
                false
        }

        /**
         * Same one-shot rule keyed by an integer, where id 0 returns false.
         */
        fun visibleSpecialPopup(id: Int): Boolean {
            if (id == 0) return false
            return if (base["visibleSpecialPopup$id", true]) {
                base["visibleSpecialPopup$id"] = false
                true
            } else false
        }

        /**
         * Writes the same key visibleTutorialPopup checks, so a later call for the third popup's
         * id returns false.
         */
        fun hideTutorialNotePopup() {
            base["visibleTutorialPopup${TutorialPopupModels.thirdPopup.id}"] = false
        }

        /**
         * Keyed by the string form of key; with no openDate it writes back the stored time, 0 when
         * unset.
         */
        fun popupOpenDate(key: Any, openDate: Long = base["popupOpenDate$key", 0L]) =
            base.set("popupOpenDate$key", openDate)

        /** The comment list's order by CommentSortType name ("recent" or "likes"). */
        var currentSortCode: String = "likes"
            get() = base["currentSortCode", "likes"]
            set(value) {
                field = base.set("currentSortCode", value)
            }

        /** The label of [currentSortCode]; empty for a code that names no order. */
        val currentSortLabel: String
            get() = CommentSortType.entries.firstOrNull { it.name == currentSortCode }?.label ?: ""

        var currentSortTypeName: String = "LIKES"
            get() = base["currentSortTypeName", "LIKES"]
            set(value) {
                field = base.set("currentSortTypeName", value)
            }
        var continueScheme: String = ""
            get() = base["continueScheme", ""]
            set(value) {
                field = base.set("continueScheme", value)
            }

        /**
         * Only builds a string and stores nothing; contentType comic, contentId 12 and chapterId
         * 34 give the scheme prefix followed by ://comic/12/chapter/34.
         */
        fun createContinueScheme(contentType: String, contentId: Int, chapterId: Int) =
            "${StoreInfo.instance.prefixScheme}://$contentType/$contentId/chapter/$chapterId"

        var lastRecentId: Int? = null
            get() = base["lastRecentId", null]
            set(value) {
                field = base.set("lastRecentId", value)
            }
    }
}
