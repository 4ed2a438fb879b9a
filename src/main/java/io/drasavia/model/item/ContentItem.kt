/*
 * Models one content title with its chapters and derives display text and reading state from it.
 * sync overwrites isMagazine, isEpisode, isNovel, visibleGauge, the per-chapter flags,
 * activity.lastReadChapterId and the chapters list itself, so these hold their constructor
 * defaults until it runs. The other members format authors, genres, covers, theme colour and
 * library-cell captions. onClick opens ContentActivity for this title.
 */
package io.drasavia.model.item

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.model.ContentType
import io.drasavia.model.ContentUnitType
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.getFormatViewCount
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

data class ContentItem(
    var type: String, // ContentType
    var id: Int,
    var name: String,
    var chapterUnit: String, // ContentUnitType
    var chapterFileFormat: String,
    var description: String,
    var status: String?,
    var badge: BadgeItem,
    var themeColor: String?,
    var original: Boolean,
    var exclusive: Boolean,
    var mature: Boolean,
    var totalViews: Long,
    var restrictedAge: Int?,
    var lastChapterPublishedAt: Date,
    var keyVisual: KeyVisualItem?,
    var thumbnails: List<ThumbnailItem>?,
    var authors: List<AuthorItem>?,
    var genres: List<GenreItem>?,
    var totalPurchasedChapters: Int,
    var publishDay: String?,
    val shortPublishDay: String?,
    var publisherName: String,
    var orientation: String = "NONE",
    var adsEnabled: Boolean,
    var adsRentalEnabled: Boolean?,
    var rentalConfig: RentalConfig,
    var activity: ActivityContent,
    var inventory: InventoryItem,
    var chapters: List<ChapterItem>?,
    var sns: SnsItem,
    var unlockExtensionRecommend: SectionItem?,
    var commentEnabled: Boolean,
    var chapterThumbnailAspect: Float?,
    var rentExpireAt: Date,
    val contentAccessType: String?,
    val dailyPathParam: String?,
    var readLaterRemainingSeconds: Long? = null,
    val publishedChapterCount: Int? = null,
    val readChapterCount: Int? = null,
    var isMagazine: Boolean = false,
    var isNovel: Boolean = false,
    var isEpisode: Boolean = true,
    var uniqueCode: String = "",
    var rankingValue: String,
    var isRanking: Boolean = false,
    var isEditModeFromLibrary: Boolean = false,
    var editModeIconResource: Int = R.drawable.ic_check,
    var enableAccess: Boolean = true,
    var visibleGauge: Boolean = false,
    var images: ArrayList<ImageItem>?,
) {
    // Picks the caption from uniqueCode: subscribed, unlocked, recent or rented, and otherwise the
    // view count. Any exception in the time-based branches leaves the empty string as the result.
    fun cellLibraryDescription(context: Context): String {
        var returnValue = ""
        if (uniqueCode == "subscribed") {
            try {
                // Elapsed seconds since the last publish. For example, 45 days gives diffInDays
                // 45, which is over 30, so a formatted date is shown instead of a relative time.
                val resultInSec: Long = (Date().time - lastChapterPublishedAt.time) / 1000
                val diffInDays: Int = TimeUnit.DAYS.convert(resultInSec, TimeUnit.SECONDS)
                    .toInt()
                if (diffInDays > 30) {
                    returnValue = getStringFromRes(
                        R.string.content_shelf_updated_cell_description,
                        lastChapterPublishedAt.formatDate(AppPreference.localeCode)
                    )
                } else {
                    returnValue = getQuantityTime(context, resultInSec)
                    // An empty result from getQuantityTime falls back to one unit of the "less
                    // than a day" text.
                    if (returnValue.isEmpty()) {
                        returnValue = "1 ${getToStringFromRes(R.string.content_shelf_updated_less_day)}"
                    }
                    returnValue = getStringFromRes(R.string.profile_shelf_updated_time, returnValue)
                }
            } catch (e: Exception) {
            }
        } else if (uniqueCode == "unlocked") {
            // 0 and 1 both use the singular string, so 0 becomes "0" followed by the singular
            // unit.
            var unitString = when (totalPurchasedChapters) {
                0 -> {
                    getStringFromRes(R.string.profile_shelf_unlock_episode_one)
                }
                1 -> {
                    getStringFromRes(R.string.profile_shelf_unlock_episode_one)
                }
                else -> {
                    getStringFromRes(R.string.profile_shelf_unlock_episode_plus)
                }
            }
            returnValue = "$totalPurchasedChapters $unitString"

        } else if (uniqueCode == "recent") {
            try {
                // A null lastReadAt leaves the caption empty.
                activity.lastReadAt?.let {
                    val resultInSec: Long = (Date().time - it.time) / 1000
                    val diffInDays: Int = TimeUnit.DAYS.convert(resultInSec, TimeUnit.SECONDS)
                        .toInt()
                    if (diffInDays > 30) {
                        returnValue = it.formatDate(AppPreference.localeCode)
                    } else {
                        var time = getQuantityTime(context, resultInSec)
                        if (time.isEmpty()) {
                            time = "1 ${getToStringFromRes(R.string.content_shelf_updated_less_day)}"
                        }
                        returnValue = getStringFromRes(R.string.profile_shelf_read_time, time)
                    }
                }
            } catch (e: Exception) {

            }
        } else if (uniqueCode == "rented") {
            try {
                // Only an expiry after the epoch produces a caption; the remaining time is expiry
                // minus now, in seconds.
                if (rentExpireAt.time > 0) {
                    var time = getQuantityTime(context, (rentExpireAt.time - Date().time) / 1000)
                    if (time.isEmpty()) {
                        time = "1 ${getToStringFromRes(R.string.content_shelf_updated_less_day)}"
                    }
                    returnValue = context.getString(R.string.profile_shelf_rental_period, time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // The raw count is shown here, unformatted, unlike getViewCount.
            returnValue = "${this.totalViews}"
        }
        return returnValue
    }

    // Takes the first author whose role equals the role's name; a null role matches the role "".
    // If that yields no name, it uses the first author, and "" when there are no authors.
    fun getAuthor(role: AuthorRole?): String {
        var author = authors?.filter { it.role == (role?.name ?: "") }?.getOrNull(0)?.name
        if (author.isNullOrEmpty()) {
            author = authors?.getOrNull(0)?.name ?: ""
        }
        return author
    }

    // Comma-joined names excluding the literal role "studio"; "" when authors is null.
    fun getAuthorAll(): String {
        return authors?.filter { it.role != "studio" }
            ?.joinToString(", ") { "${it.name}" } ?: ""
    }

    fun getAuthor(): String {
        return getAuthor(null)
    }

    // Up to cnt names whose role is not the studio label, in list order; empty when authors is
    // null.
    fun getAuthor(cnt: Int): List<String> {
        return authors?.filter { it.role != AuthorRole.studio.label }?.map { it.name }
            ?.take(cnt) ?: listOf()
    }

    // isSortNew returns the stored list reversed, otherwise as stored; a null list gives an empty
    // list.
    fun getChapterList(isSortNew: Boolean = true): List<ChapterItem> {
        val chapterItems: List<ChapterItem> = emptyList()
        chapters?.let {
            if (isSortNew) {
                return it.reversed()
            } else {
                return it
            }
        }
        return chapterItems
    }

    fun getFullAuthor(): String {
        var author = ""
        val arrAuthor = authors ?: arrayListOf()
        val arrAuthorLength = arrAuthor.size
        for ((idx, item) in arrAuthor.withIndex()) {
            val split = AuthorRole.studio.equals(item.role)
            // Adds the " / " separator after each entry except the last.
            val decrement = idx < arrAuthorLength - 1 && !split
            author += ("${if (split) " / " else ""} " +
                    "${AuthorRole.values().firstOrNull { it.name == item.role }?.label} " +
                    " " +
                    "${item.name} ${if (decrement) " / " else ""}")
        }
        publisherName.isNotEmptyFunc {
            author += " /  ${AuthorRole.publisher.label}  $publisherName"
        }
        if (author.endsWith(" ")) author = author.substring(1)
        return author
    }


    // Comma-separated genre names with no trailing separator; "" when genres is null.
    fun getGenreAll(): String {
        var returnValue = ""
        genres?.let { array ->
            array.forEachIndexed { idx, item ->
                returnValue += item.name + if (idx == array.size - 1) {
                    ""
                } else {
                    ", "
                }
            }
        }
        return returnValue
    }

    // The first genre flagged primary, or null.
    fun getGenrePrimary(): GenreItem? {
        return genres?.filter { it.primary }?.getOrNull(0)
    }

    // Types starting with "comic" show only the authors; others prefix the episode label and " |
    // ".
    val getAuthorToCell: String? get() {
        return if (type.startsWith("comic")) getAuthorAll() else getToStringFromRes(R.string.content_shelf_updated_episode) + " | ${getAuthorAll()}"
    }

    val getViewCount: String get() {
        return totalViews.getFormatViewCount()
    }

    // True for both magazine types and for plain novels.
    fun isMagazineType(): Boolean {
        return (type == ContentType.magazine_comic.code
                || type == ContentType.magazine_novel.code
                || type == ContentType.novel.code)
    }

    fun getRequiredCertificatedMature(): Boolean {
        return mature && !UserPreference.certificatedMature
    }

    // Falls back to theme_secondary when themeColor is null or cannot be parsed.
    fun getThemeColorValue(): Int {
        return themeColor?.getSafeColorInt()?.toInt()
            ?: getSafeColorInt(R.color.theme_secondary)
    }

    // Ranking cells prefer "cover_featured" and then "cover"; other cells use only "cover". Both
    // give "" when nothing matches.
    fun getThumbnailCover(): String {
        return if (isRanking) {
            thumbnails?.find { it.type == "cover_featured" }?.url
                ?: thumbnails?.find { it.type == "cover" }?.url
                ?: ""
        } else {
            thumbnails?.find { it.type == "cover" }?.url ?: ""
        }
    }

    fun onClick(context: Context, view: View?) {
        // In library edit mode a tap does nothing. Otherwise it logs the click and opens
        // ContentActivity with the type and id as extras.
        if (isEditModeFromLibrary.not()) {

            nclick(NClick.CONTENT,
                id,
                contentType = type
            )

            context.startActivity(Intent(context,
                ContentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "contentType" to this@ContentItem.type,
                        "contentId" to this@ContentItem.id
                    )
                )
            }, null)
        }


    }

    // For example, 3 read of 10 published gives 30; a null or zero published count gives 0.
    fun readProgress(): Int {
        return readProgress(readChapterCount, publishedChapterCount)
    }

    companion object {
        /**
         * Builds a fixed sample instance with one chapter, one author and mock sub-objects.
         */
        fun mock(): ContentItem {
            return ContentItem(
                "comic", 1, "タイトルタイトルタイトルタイトルタイトルタイトル",
                "episode",
                "image", "Sample description",
                "active", BadgeItem(), "#FFFFFF", true, false,
                false, 2000,
                null, Date(), null, listOf(), listOf(
                    AuthorItem.mock()
                ), GenreItem.mockList(), 0, "水曜更新", "水曜更新", "Sample Publisher",
                "NONE", false, true, RentalConfig.mock(),
                ActivityContent.mock(),
                InventoryItem.mock(), listOf(ChapterItem.mock()), SnsItem.mock(),
                null, false,
                null,
                Date(), "exclusive", "monday", null, rankingValue = "", visibleGauge = true,
                images = arrayListOf()
            )
        }

    }

    // Order matters here. gaugeUsable is set before chapters sync and before visibleGauge reads
    // it. The lastReadChapterId is resolved against the unmerged list before makeSame can replace
    // chapters.
    fun sync(isVolume: Boolean) {
        // A null recoverable leaves gaugeUsable unchanged.
        rentalConfig.recoverable?.let { rentalConfig.gaugeUsable = it }
        isMagazine = type == ContentType.magazine_comic.code
        isEpisode = chapterUnit == ContentUnitType.episodes.code
        isNovel = type == ContentType.novel.code || type == ContentType.magazine_novel.code
        chapters?.forEach { chapter ->
            chapter.isMagazine = isMagazine
            chapter.isEpisode = isEpisode
            chapter.visibleThumbnail = true
            chapter.thumbnailAspect = chapterThumbnailAspect
            chapter.sync(rentalConfig.gaugeUsable, rentalConfig.ticketUsable)
        }
        // visibleGauge is only updated when chapters is non-null; it needs a non-free chapter that
        // allows gauge rental.
        chapters?.let { list ->
            visibleGauge =
                rentalConfig.gaugeUsable && list.any { it.salesConfig.rentAllowedWith.contains("gauge") && !it.salesConfig.free }
        }

        // Only the first chapter of each volume keeps its thumbnail. For example, chapters 1 and 2
        // in volume A and chapter 3 in volume B show thumbnails on 1 and 3.
        if (isEpisode && isMagazine) {
            val mapVolumes: Map<Int?, List<ChapterItem>>? = chapters?.groupBy { it.volumeId }
            chapters?.forEach {
                val isChapterLeadVisible = mapVolumes?.map { eit ->
                    eit.value.first().id
                }?.any { cit ->
                    cit == it.id
                } ?: false
                it.visibleThumbnail = isChapterLeadVisible
            }
        }
        // Replaces the activity object with a copy rather than mutating it.
        activity = activity.copy(
            lastReadChapterId = lastReadChapterId()
        )

        // Merging of free and paid pairs happens only for magazine volumes.
        chapters =
            if (isVolume && isMagazine) chapters?.makeSame()
            else chapters


    }
}
