/*
 * Helpers for a content home screen built with Compose. A composable shows a titled, horizontally
 * scrolling row of tiles, and the ContentUnit and ContentItem extensions choose which banners,
 * promotions and chapters to show. When their source collection is null, those list helpers return
 * null rather than an empty list. The file also provides a brightness color filter and a helper
 * that opens the comment screen with content and chapter ids.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.comic.Area
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.common.compose.GridContent
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.ImmutableList

@Composable
fun RecommendArea(
    name: String,
    data: ImmutableList<ElementItem>
) {
    val context = LocalContext.current
    Text(
        text = name,
        modifier = Modifier.padding(horizontal = spaceConfig(16.dp, 24.dp)),
        color = DrasaviaTheme.colors.textPrimary,
        style = DrasaviaTheme.typography.sectionTitleTextStyle,
    )
    Spacer(modifier = Modifier.height(16.dp))
    LazyRow(
        contentPadding = PaddingValues(horizontal = spaceConfig(16.dp, 24.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each tile's click handler captures the context read at composition, so the item's own
        // onClick gets a context that can start screens.
        items(data) { item ->
            GridContent(
                item = item,
                width = 96f,
                height = 136f,
                modifier = Modifier.width(96.dp),
                onClick = { item.onClick(context) }
            )
        }
    }
}

/**
 * Both filters apply in order: the banner's area must map to CONTENT_PAGE_BANNER_TEXT, and its
 * category must be free, event or notice.
 */
fun ContentUnit.bannerList(): List<BannerItem>? =
    banners
        ?.filter { Area.getArea(it.area) == Area.CONTENT_PAGE_BANNER_TEXT }
        ?.filter { listOf("free", "event", "notice").contains(it.category) }

// Scales the RGB channels by the given factor, alpha is left unchanged.
@Composable
internal fun brightnessColorFilter(brightness: Float): ColorFilter {
    val colorMatrix = ColorMatrix()
    // For example, 0.5 halves every colour channel, while 1 leaves the image unchanged.
    colorMatrix.setToScale(brightness, brightness, brightness, 1f)
    return ColorFilter.colorMatrix(colorMatrix)
}

/**
 * Accepts the three chapter categories used by promotionList plus gauge_time_saving.
 */
fun ContentUnit.campaignList(): List<BannerItem>? =
    promotions?.filter {
        listOf(
            "chapter_free_for_now",
            "chapter_unlock_coinback",
            "chapter_unlock_discount",
            "gauge_time_saving"
        ).contains(it.category)
    }

// Up to five chapters, starting one before the last read chapter.
fun ContentUnit.chapterList(lastReadChapterId: Int): List<ChapterItem>? {
    val chapters = content?.chapters
    // A chapter matches if either its id or its freeChapterId equals lastReadChapterId. No match,
    // or a match at index 0, leaves index null, so the window starts at 0.
    val index = chapters
        ?.firstOrNull { listOf(it.id, it.freeChapterId).contains(lastReadChapterId) }
        ?.let { chapters.indexOf(it) }
        ?.takeIf { it != 0 }
    val fromIndex = index?.let { it - 1 } ?: 0
    val size = chapters?.size ?: 0
    // The end is capped at the list size. With 10 chapters and the last read at index 3, the
    // window is 2 until 7. With the last read at index 9, it is 8 until 10, so only two chapters.
    val toIndex = (fromIndex + 5).takeIf { it < size } ?: size
    return chapters?.subList(fromIndex, toIndex)
}

fun ContentItem.chaptersCount(): Int = chapters?.size ?: 0

fun Context.navigateToComment(contentType: String, contentId: Int, chapterId: Int) {
    val pairs = arrayOf<Pair<String, Any?>>(
        "contentType" to contentType,
        "contentId" to contentId,
        "chapterId" to chapterId
    )
    val intent = Intent(this, CommentActivity::class.java)
    intent.putExtras(bundleOf(*pairs))
    // The extras go in a plain bundle, and null is passed as the start options.
    startActivity(intent, null)
}

fun ContentUnit.promotionList(): List<BannerItem>? =
    promotions?.filter {
        listOf(
            "chapter_free_for_now",
            "chapter_unlock_coinback",
            "chapter_unlock_discount"
        ).contains(it.category)
    }

/**
 * Returns false when chapters is null or empty, and true as soon as one chapter's rent setting
 * passes the ticket check.
 */
fun ContentItem.ticketEnable(): Boolean =
    chapters?.any { ChapterItem.SalesType.ticket.check(it.salesConfig.rentAllowedWith) } ?: false

/**
 * The background stays transparent when there is no key visual or it has no url.
 */
fun ContentItem.topBarBgColor(keyVisualBgColor: Color): Color =
    if (keyVisual?.url == null) Color.Transparent else keyVisualBgColor
