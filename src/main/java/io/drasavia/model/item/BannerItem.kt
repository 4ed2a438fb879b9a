/*
 * Holds one banner's server fields and the logic that acts on them. enableOpenPopup checks and
 * then advances next-allowed-open times kept in ContentPreference, one per page and one per id.
 * getContentInfo parses appLinkUrl, and both getContentType and getContentId read from it. onClick
 * logs an analytics event before opening the link. mock builds a filled sample.
 */
package io.drasavia.model.item

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.preferences.ContentPreference
import io.drasavia.utils.openScheme
import io.drasavia.utils.schemeParser
import java.util.Date

@StabilityInferred(parameters = 0)
data class BannerItem(
    var id: Int?,
    var area: String?,
    var page: String?,
    var uiType: String?,
    var category: String?,
    var title: String?,
    val label: String?,
    val onlyYou: Boolean?,
    var description: String?,
    var themeColor: String?,
    var htmlUrl: String?,
    var imgUrl: String?,
    var appLinkUrl: String?,
    var repeatable: Boolean,
    var repeatInterval: Long,
    var expireRemained: Long?,
    var width: Int?,
    var height: Int?,
    val contentAccessType: String?,
    var status: String?,
    var badge: BadgeItem?,
    val expireAt: Date?,
    var contentId: Int? = null,
    var chapterId: Int? = null,
    var contentType: String? = null,
    var imgUrls: ArrayList<Image>? = null
) {

    /**
     * The uiType string holds one of these constant names, taken through .name as mock does.
     */
    enum class UiType {
        image,
        text,
        scroll,
        content_banner
    }

    @StabilityInferred(parameters = 0)
    data class Image(
        var sort: Int,
        var width: Int,
        var height: Int,
        var url: String
    )

    /**
     * Reading this has side effects: a true result writes new block times, so a second read right
     * after returns false. It is false when id or page is null or the id is disabled.
     */
    val enableOpenPopup: Boolean
        get() {
            id?.let {
                @Suppress("NAME_SHADOWING")
                val page = page ?: return false

                if (ContentPreference.popupDisableId(it)) {
                    return false
                }

                val lastOpenTime = ContentPreference.popupOpenDate(page)
                val currentTime = System.currentTimeMillis()
                // A stored value of 0 means the page has never been opened; otherwise the stored
                // time must already have passed.
                if (lastOpenTime == 0L || lastOpenTime < currentTime) {
                    val lastOpenIdTime = ContentPreference.popupOpenDate(
                        this.id ?: throw IllegalStateException("Required value was null.")
                    )
                    // && binds tighter than ||, so an id's first open passes even when repeatable
                    // is false. Later opens need repeatable and an expired id time.
                    if (lastOpenIdTime == 0L || repeatable && lastOpenIdTime < currentTime) {
                        // PopupWindow는 오픈 후 10분(600e3)은 표시하지 않는다.
                        ContentPreference.popupOpenDate(page, 600e3.toLong() + currentTime)
                        // repeatInterval is in seconds and is scaled to ms. For example, 3600
                        // blocks this id until now plus 3,600,000 ms, while the page is blocked
                        // for only 600,000 ms.
                        ContentPreference.popupOpenDate(
                            this.id ?: throw IllegalStateException("Required value was null."),
                            repeatInterval * 1e3.toLong() + currentTime
                        )
                        return true
                    }
                }
            }
            return false
        }

    fun onClick(context: Context) {
        // The event is logged even when appLinkUrl is null and nothing opens.
        nclick(NClick.BANNER, contentId, chapterId, "$area&id=$id", contentType)
        appLinkUrl?.let { context.openScheme(it) }
    }

    /**
     * Each of these two getters parses the URL again through getContentInfo.
     */
    val getContentType: String?
        get() = getContentInfo.first
    val getContentId: Int?
        get() = getContentInfo.second

    /**
     * Returns (null, null) when appLinkUrl is null or the parser returns null. toInt throws
     * NumberFormatException on a non-numeric contentId.
     */
    val getContentInfo: Pair<String?, Int?>
        get() {
            appLinkUrl?.let {
                val data = schemeParser(
                    Uri.parse(it),
                    "{contentType}/{contentId}",
                    listOf("comic", "magazine_comic"))
                val contentType = data?.get("contentType")
                val contentId = data?.get("contentId")?.toInt()
                return Pair(contentType, contentId)
            }
            return Pair(null, null)
        }

    /**
     * Uses the warmBlue resource only when themeColor is null.
     */
    val themeColorValue: Int get() = themeColor?.let { getSafeColorInt(it) } ?: getSafeColorInt(R.color.warmBlue)

    companion object {
        // Builds a sample with a new Date for expireAt. Its repeatInterval of 3600 allows a popup
        // to reopen after one hour.
        fun mock(): BannerItem {
            val time = Date()
            return BannerItem(
                id = 1,
                area = "content_page_banner_text",
                page = "main",
                uiType = UiType.image.name,
                category = "free",
                title = "12話まで読めます",
                label = "12話まで",
                onlyYou = true,
                description = "これはサンプルのバナーです",
                themeColor = "#FF0000",
                htmlUrl = "https://example.com/banner",
                imgUrl = "https://example.com/image.jpg",
                appLinkUrl = "drasavia://content/1",
                repeatable = true,
                repeatInterval = 3600,
                expireRemained = null,
                width = 320,
                height = 180,
                contentAccessType = null,
                status = "active",
                badge = null,
                expireAt = time
            )
        }
    }

}
