/*
 * Holds one displayable content entry and derives what a card shows and does from its mostly
 * mutable fields. Display helpers turn the nullable fields into strings: badge label, title,
 * author names and formatted view count. Image choice and aspect ratio switch on Config.isPhone,
 * preferring the large-screen URL and sizes on other devices. On click, the URL scheme is parsed
 * for content type and id, an nclick event is logged, and only then is the scheme opened.
 */
package io.drasavia.model.item

import android.content.Context
import android.net.Uri
import android.view.View
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.library.extensions.getSafeColorInt
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.openScheme
import io.drasavia.utils.schemeParser
import java.util.Date

/**
 * Parameters without defaults (badge, status, contentType, sectionId, bannerPosition, realOrder
 * and the visibility flags) must always be passed, as mock does.
 */
data class ElementItem(
    var id: Int,
    var uiType: String = "",
    var title: String? = null,
    var additionalText: String? = null,
    var badge: BadgeItem?,
    val contentAccessType: String?,
    val marketing: Boolean? = null,
    var status: String?,
    var themeColor: String? = null,
    var imageUrl: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var largeScreenImageUrl: String? = null,
    var largeScreenWidth: Int? = null,
    var largeScreenHeight: Int? = null,
    var urlScheme: String? = null,
    var original: Boolean? = null,
    var totalViews: Long? = null,
    var authors: List<AuthorItem>? = null,
    var contentType: String?,
    var gaugeUsable: Boolean? = null,
    val priority: Int? = null,
    var visibleAdditionalLayout: Boolean,
    var currentComicId: Int? = null,
    var currentChapterId: Int? = null,
    var ranking: String = "",
    var isRanking: Boolean = false,
    var sectionType: String = "",
    var sectionId: Int,
    var nclickArea: NClick? = null,
    var bannerPosition: Int,
    var realOrder: Int,
    var statusEnum: StatusType? = null,
    var readLater: Boolean? = null,
    var visibleViewCount: Boolean,
    var visibleViewCountFromLibrary: Boolean = false,
    var isMagazineContents: Boolean = false,
    var nclickKeyword: String = ""
) {
    companion object {
        /**
         * Only additionalText is filled, so additionalTitle returns it while title stays null.
         */
        fun mock(id: Int): ElementItem {
            return ElementItem(
                id = id, additionalText = "ファンタジー",
                badge = BadgeItem(), contentAccessType = null, status = null,
                contentType = null, visibleAdditionalLayout = false, sectionId = 0,
                bannerPosition = 0, realOrder = 0, visibleViewCount = false
            )
        }
    }

    fun badgeLabel(): String? {
        badge?.let { badge ->
            if (badge.type == "event" && badge.expireAt != null && (badge.expireAt!!.time - Date().time) >= 0) {
                return badge.label
            } else if (badge.type == "gauge") {
                return badge.label
            }
        }
        return null
    }

    val additionalTitle: String get() {
        when {
            // Empty strings count as missing, so an empty title falls through to additionalText,
            // then to "".
            !title.isNullOrEmpty() -> return title!!
            !additionalText.isNullOrEmpty() -> return additionalText!!
            else -> return ""
        }
    }

    fun getAuthor(role: AuthorRole? = null): String {
        // A null role is compared as "", matching only authors whose role is empty; with no match,
        // the first author is used, and a null or empty list gives "".
        var author = authors?.filter { it.role == (role?.name ?: "") }?.getOrNull(0)?.name
        if (author == null || author.isEmpty()) {
            author = authors?.getOrNull(0)?.name ?: ""
        }
        return author
    }

    fun getAuthor(cnt: Int): String {
        // Studio authors are excluded and at most cnt names are joined; names A, B, C with cnt 2
        // give "A, B".
        val authorList = authors?.filter { it.role != AuthorRole.studio.name }?.map { it.name }
        return if (authorList.isNullOrEmpty().not()) {
            val max = when {
                authorList!!.size > cnt -> cnt
                else -> authorList.size
            }
            authorList.subList(0, max).joinToString(", ")
        } else {
            ""
        }
    }

    /**
     * Returns height over width; with no sizes, the defaults 2 and 1 give 0.5. On non-phones with
     * a large-screen URL, each large-screen size overrides only when present.
     */
    fun getGetImageRate(): Float {
        var width = width?.toFloat() ?: 2f
        var height = height?.toFloat() ?: 1f
        if (!Config.isPhone && largeScreenImageUrl != null) {
            if (largeScreenWidth != null) width = largeScreenWidth!!.toFloat()
            if (largeScreenHeight != null) height = largeScreenHeight!!.toFloat()
        }
        return height / width
    }

    /**
     * On phones only imageUrl is used; elsewhere the large-screen URL wins and imageUrl is the
     * fallback.
     */
    val getImageUrl: String get() {
        return when {
            Config.isPhone -> imageUrl ?: ""
            else -> largeScreenImageUrl ?: imageUrl ?: ""
        }
    }

    val getViewCount: String get() {
        // Gives "" when totalViews is null or the formatter returns null.
        return (if (totalViews != null) getFormatViewCount(totalViews!!) else null) ?: ""
    }

    fun getThemeColorValue(): Int {
        // A missing theme color, or one getSafeColorInt cannot resolve, falls back to the
        // transparent color resource.
        val color = themeColor?.getSafeColorInt() ?: getSafeColorInt(R.color.color_transparent)
        return color!!.toInt()
    }

    fun onClick(context: Context) {
        onClick(context, null)
    }

    fun onClick(context: Context, view: View?) {
        urlScheme?.let { scheme ->
            val nClickType = nclickArea ?: NClick.HOME_CARD_CLICK
            val defaultContentTypes = listOf("comic", "magazine_comic", "novel", "magazine_novel")

            val uri = Uri.parse(scheme)
            // A null match leaves id null and contentType empty, but logging and opening still go
            // ahead.
            val schemeMap = schemeParser(
                uri,
                "{contentType}/{contentId}",
                defaultContentTypes
            )

            var id: Int? = null
            var contentType: String = ""

            if (schemeMap != null) {
                id = schemeMap["contentId"]?.toInt()
                contentType = schemeMap["contentType"] ?: ""
            }

            // Home cards log the content id and keyword. Other areas log the current comic and
            // chapter with id and banner position, so id 12 at position 3 gives "12&pos=3".
            when (nClickType) {
                NClick.HOME_CARD_CLICK -> nclick(
                    NClick.HOME_CARD_CLICK,
                    id,
                    null,
                    "${nclickKeyword ?: ""}",
                    contentType
                )
                else -> nclick(
                    nClickType, currentComicId, currentChapterId,
                    "$id&pos=${bannerPosition}", "$contentType"
                )
            }

            // Runs after logging, and nothing happens at all when urlScheme is null.
            context.openScheme(scheme, title)
        }
    }
}
