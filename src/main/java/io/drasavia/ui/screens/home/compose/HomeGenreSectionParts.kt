package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.GroupItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.common.compose.GridContent
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.items.cardTitleText
import io.drasavia.utils.openScheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The banner of a genre section's extra: the image across the section's width (3:1 until it
 * loads); a tap logs the keyword as a click of the section and opens targetUrl. Without a target
 * the banner is only shown.
 */
@Composable
internal fun homeContentExtra(item: SectionItem, keyword: String, imgUrl: String?, targetUrl: String?) {
    val context = LocalContext.current
    // The top padding comes before aspectRatio, so the 3:1 box is measured below it: 360 wide
    // gives 120 tall plus 8 of padding. Crop fills the box whatever the image's own ratio.
    AsyncImage(
        model = imgUrl,
        contentDescription = item.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .aspectRatio(3f)
            .clickable(enabled = targetUrl != null) {
                // The handler only runs when targetUrl is non-null. The click is counted first,
                // then the link is opened.
                nclick(NClick.HOME_CARD_CLICK, keyword = keyword)
                context.openScheme(targetUrl, item.title)
            },
        contentScale = ContentScale.Crop
    )
}

/** The line that names a genre section's update days (e.g. "更新日：月、木"). */
@Composable
internal fun homeContentUpdateText(keyword: String, updateText: String) {
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = updateText,
        style = DrasaviaTheme.typography.jpT11Regular,
        color = DrasaviaTheme.colors.textSecondary,
    )
}

/** One genre chip: the group's title, outlined in the primary colour while it is selected. */
@Composable
internal fun genreItem(genre: GroupItem?, isSelected: Boolean, onClick: () -> Unit) {
    val colors = DrasaviaTheme.colors
    // Both states draw a 1 dp border; only its colour changes, so selecting a chip does not change
    // its outline width.
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = colors.background,
        border = BorderStroke(1.dp, if (isSelected) colors.primary else colors.border),
    ) {
        // A null group shows an empty title, but the chip keeps its padding and stays tappable.
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            text = genre?.title.orEmpty(),
            style = DrasaviaTheme.typography.chipText,
            color = if (isSelected) colors.primary else colors.text,
        )
    }
}

/** One card of a home grid, [imageWidth] wide; a tap opens the element. */
@Composable
internal fun GridContentItem(item: ElementItem, imageWidth: Dp, imageHeight: Dp, context: Context) {
    // GridContent takes plain floats, so the dp values pass as their numbers; the width modifier
    // holds the card to imageWidth.
    GridContent(
        item = item,
        width = imageWidth.value,
        height = imageHeight.value,
        modifier = Modifier.width(imageWidth),
        onClick = { item.onClick(context) },
    )
}

/**
 * The card size of a home row: [defaultWidth] wide, with the height that keeps the first item's
 * ratio, e.g. 108 wide for a 140x198 item gives 108x152.
 */
class CardSizeCalculator(
    private val defaultWidth: Int,
    private val itemHeight: Int,
    private val itemWidth: Int,
) : () -> IntSize {
    /**
     * This is integer maths with the multiplication first: 198 * 108 / 140 = 21384 / 140 = 152
     * (152.7 rounded down). An itemWidth of 0 throws ArithmeticException.
     */
    override fun invoke(): IntSize = IntSize(defaultWidth, itemHeight * defaultWidth / itemWidth)
}

/** How a ranking section is drawn: its groups in a pager, or its elements as one ranked list. */
enum class SectionType {
    NORMAL,
    RANKING,
    RANKING_ONLY,
}

/**
 * A "ranking" section (sectionUiType) with groups pages through them (RANKING); one without
 * groups lists its elements (RANKING_ONLY); any other section is NORMAL.
 */
val SectionItem.type: SectionType
    get() = when {
        // Only the exact string "ranking" leads to a ranking type; any other value is NORMAL.
        sectionUiType != "ranking" -> SectionType.NORMAL
        // A null groups, a null item list and an empty one all count as having no groups.
        groups?.items.isNullOrEmpty() -> SectionType.RANKING_ONLY
        else -> SectionType.RANKING
    }

/** The section's elements as the list a ranking draws; none gives an empty list. */
val SectionItem.itemList: ImmutableList<ElementItem>
    get() = elements.orEmpty().toImmutableList()

/** The title row of a home section, from its title, link, icon and click keyword. */
@Composable
fun SectionTitle(section: SectionItem, modifier: Modifier = Modifier) {
    cardTitleText(
        title = section.title,
        urlScheme = section.urlScheme,
        modifier = modifier,
        titleIcon = section.titleIcon,
        nclickKeyword = section.nclickKeyword,
    )
}
