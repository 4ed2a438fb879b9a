/*
 * Holds one chapter's data and derives its display strings, its read and purchase eligibility, and
 * the styling of the viewer's bottom navigation bar. sync normalizes the nullable sale fields in
 * salesConfig using the gauge and ticket flags passed in, and the unlock getters then read
 * salesConfig together with activity and aborted. So the allowed-with lists should be filled by
 * sync before enableUnlocked or visibleUnlocked reads them. The two setBottomStyle methods only
 * write to views found in the given ViewGroup and change no chapter state.
 */
package io.drasavia.model.item

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.isNull
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.context
import io.drasavia.utils.getQuantityTime
import java.util.Date

/**
 * Every property is a var and part of the generated equals, hashCode and copy, so changing fields
 * such as check or activity after the item is placed in a set or map changes its hash.
 */
data class ChapterItem(
    var id: Int,
    var volumeId: Int,
    var name: String,
    var sort: Int,
    var thumbnail: Thumbnail?,
    var publishedAt: Date,
    var activity: ActivityChapter,
    var images: ArrayList<ImageItem>?,
    var aborted: Boolean?,
    var check: Boolean,
    var isMagazine: Boolean = false,
    var isEpisode: Boolean = true,
    var visibleThumbnail: Boolean = true,
    var previousChapter: SubChapterItem?,
    var nextChapter: SubChapterItem?,
    var epub: Epub?,
    var totalComments: Int,
    var authorComment: AuthorComment?,
    var hasTrial: Boolean?,
    var salesConfig: SalesConfig,
    var thumbnailAspect: Float? = 1f,
    var freeChapterId: Int? = null
) {

    companion object {
        /**
         * Defaults stay in effect for isMagazine, isEpisode, visibleThumbnail and freeChapterId.
         * publishedAt is the time of the call. previousChapter has id 0, so enablePreviousChapter
         * is false for the mock.
         */
        fun mock() = ChapterItem(
            id = 1,
            volumeId = 100,
            name = "タイトルタイトルタイトルタイトルタイトルタイトルタイトルタイトル",
            sort = 1,
            thumbnail = Thumbnail("https://example.com/sample.jpg"),
            publishedAt = Date(),
            activity = ActivityChapter(false, false, 0L, false),
            images = arrayListOf(),
            aborted = false,
            check = false,
            previousChapter = SubChapterItem(0, "Previous", Thumbnail(""), false, true),
            nextChapter = SubChapterItem(2, "Next", Thumbnail(""), false, true),
            epub = null,
            totalComments = 0,
            authorComment = AuthorComment.mock(),
            hasTrial = true,
            salesConfig = SalesConfig.mock(),
            thumbnailAspect = 1f
        )
    }

    /**
     * For example, 1000 gives "999+", 0 gives an empty string so no count is shown, and 42 gives
     * "42".
     */
    fun customTotalCommentCount(): String {
        return when {
            totalComments > 999 -> "999+"
            totalComments == 0 -> ""
            else -> "$totalComments"
        }
    }

    /**
     * A neighbour counts as present only when it is non-null with a positive id, so an id of 0
     * disables navigation as null does.
     */
    fun enableNextChapter() = nextChapter.let { it != null && it.id > 0 }

    fun enablePreviousChapter() = previousChapter.let { it != null && it.id > 0 }

    /**
     * Reads the global store setting on every call, so the result is the same for every chapter.
     */
    fun isDisplayCopyWriter(): Boolean {
        return StoreInfo.getInstance().isDisplayCopyWriter
    }

    fun nextChapterId() = nextChapter?.id

    fun nextChapterThumbnail() = nextChapter?.thumbnail?.url

    fun previousChapterId() = previousChapter?.id

    /**
     * Magazine chapters show no date, and others are formatted with the locale code stored in
     * AppPreference.
     */
    fun getDate(): String {
        if (isMagazine) {
            return ""
        }
        return publishedAt.formatDate(AppPreference.localeCode)
    }

    /**
     * Returns an empty string when the chapter is not rented or no context is available.
     */
    fun getRentedTime(): String {
        if (activity.rented) {
            // If getQuantityTime yields an empty string, the text falls back to "1 " followed by
            // the unit string, so the display never shows a blank remaining time.
            context?.let {
                return getStringFromRes(
                    R.string.txt_viewer_rental_time,
                    it.getQuantityTime(activity.rentRemained).takeIf { time ->
                        time.isNotEmpty()
                    } ?: ("1 " + R.string.txt_viewer_rental_time_unit.toStringFromRes)
                )
            }
        }
        return ""
    }

    /**
     * Requires at least one purchase method, a non-free chapter or a set freeChapterId, not
     * already unlocked, and aborted not true, so null aborted counts as not aborted.
     */
    val enableUnlocked: Boolean get() {
        return if (salesConfig.purchaseAllowedWith.size > 0 && (!salesConfig.free || freeChapterId != null) && !activity.unlocked && aborted != true) {
            true
        } else {
            false
        }
    }

    val visibleUnlocked: Boolean get() {
        // Same rule as enableUnlocked but ignores activity.unlocked, so the control can stay
        // visible after unlocking while being disabled.
        return if (salesConfig.purchaseAllowedWith.size > 0 && (!salesConfig.free || freeChapterId != null) && aborted != true) true else false
    }

    val rentedOrUnlocked: Boolean
        get() = activity.rented || activity.unlocked

    /**
     * Free chapters are readable without any rental or unlock, while others need one, unlike
     * rentedOrUnlocked, which ignores free.
     */
    val enableReadChapter: Boolean
        get() {
            if (salesConfig.free) return true
            return activity.rented || activity.unlocked
        }

    /**
     * Each side is lit, with white icons and the drawable background, only when that neighbour
     * exists and isTrial is false. Otherwise its icons turn light grey and its background turns
     * transparent, so a trial greys out both sides.
     */
    fun setBottomStyle(viewGroup: ViewGroup, isTrial: Boolean = false) {
        viewGroup.findViewById<View>(R.id.btnPrevIcon1).setColorRes(if (enablePreviousChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        viewGroup.findViewById<View>(R.id.btnPrevIcon2).setColorRes(if (enablePreviousChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        if (enablePreviousChapter() && !isTrial) {
            viewGroup.findViewById<LinearLayout>(R.id.bottomPre).background = R.drawable.diff_bg_bottom_layout.toDrawableFromRes
        } else {
            viewGroup.findViewById<LinearLayout>(R.id.bottomPre).setBackgroundColor(android.R.color.transparent.toColorFromRes)
        }

        viewGroup.findViewById<View>(R.id.btnNextIcon1).setColorRes(if (enableNextChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        viewGroup.findViewById<View>(R.id.btnNextIcon2).setColorRes(if (enableNextChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        if (enableNextChapter() && !isTrial) {
            viewGroup.findViewById<LinearLayout>(R.id.bottomNext).background = R.drawable.diff_bg_bottom_layout.toDrawableFromRes
        } else {
            viewGroup.findViewById<LinearLayout>(R.id.bottomNext).setBackgroundColor(android.R.color.transparent.toColorFromRes)
        }
    }

    // Same as setBottomStyle with the previous and next buttons swapped
    fun setBottomStyleReverse(viewGroup: ViewGroup, isTrial: Boolean = false) {
        // With a valid previousChapter, no nextChapter and isTrial false, the btnNext icons and
        // bottomNext turn white and highlighted, while the bottomPre side is greyed.
        viewGroup.findViewById<View>(R.id.btnNextIcon1).setColorRes(if (enablePreviousChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        viewGroup.findViewById<View>(R.id.btnNextIcon2).setColorRes(if (enablePreviousChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        if (enablePreviousChapter() && !isTrial) {
            viewGroup.findViewById<LinearLayout>(R.id.bottomNext).background = R.drawable.diff_bg_bottom_layout.toDrawableFromRes
        } else {
            viewGroup.findViewById<LinearLayout>(R.id.bottomNext).setBackgroundColor(android.R.color.transparent.toColorFromRes)
        }

        viewGroup.findViewById<View>(R.id.btnPrevIcon1).setColorRes(if (enableNextChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        viewGroup.findViewById<View>(R.id.btnPrevIcon2).setColorRes(if (enableNextChapter() && !isTrial) R.color.colorWhite else R.color.colorLightGrey)
        if (enableNextChapter() && !isTrial) {
            viewGroup.findViewById<LinearLayout>(R.id.bottomPre).background = R.drawable.diff_bg_bottom_layout.toDrawableFromRes
        } else {
            viewGroup.findViewById<LinearLayout>(R.id.bottomPre).setBackgroundColor(android.R.color.transparent.toColorFromRes)
        }
    }

    // Derives the free flag and fills in the event and allowed-with lists when they are absent
    fun sync(gaugeUsable: Boolean?, ticketUsable: Boolean?) {
        // free is set before the event check because that check reads free.
        salesConfig.apply {
            // A null type leaves free at its current value.
            type?.let {
                free = it == "free"
            }
            // Lists are created only when absent, so a second call leaves existing lists as they
            // are and can change only free.
            if (event.isNull()) {
                event = arrayListOf()
                // For example, type "free" with originalType "rent" sets free true, and event
                // becomes a list holding "freeIncreased".
                if (originalType != null && free && originalType != "free") {
                    event = arrayListOf(EventType.freeIncreased.name)
                }
            }
            if (rentAllowedWith.isNull()) {
                rentAllowedWith = arrayListOf()
                // Gauge and ticket are added only for the "rent" type. Coin is added whenever
                // rentable is true, whatever the type.
                if (type.equals("rent")) {
                    if (gaugeUsable == true) {
                        rentAllowedWith.add("gauge")
                    }
                    if (ticketUsable == true) {
                        rentAllowedWith.add("ticket")
                    }
                }
                if (rentable == true) {
                    rentAllowedWith.add("coin")
                }
            }
            // Coin is the only purchase method this fills in, and only when purchasable is true.
            if (purchaseAllowedWith.isNull()) {
                purchaseAllowedWith = arrayListOf()
                if (purchasable == true) {
                    purchaseAllowedWith.add("coin")
                }
            }
        }
    }

    enum class EventType {
        freeIncreased;

        /**
         * Returns true only for a non-null list containing the constant's exact name, and false
         * for null.
         */
        fun check(state: ArrayList<String>?) = state?.contains(this.name) == true
    }

    enum class SalesType {
        gauge,
        ticket,
        coin,
        ad;

        /**
         * The lowercase constant names match the strings sync adds, so for example coin.check on a
         * rentAllowedWith of ["coin"] is true, while ad never matches those lists.
         */
        fun check(state: ArrayList<String>?) = state?.contains(this.name) == true
    }

}
