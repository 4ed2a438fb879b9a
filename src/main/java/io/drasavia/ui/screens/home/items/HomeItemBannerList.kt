/*
 * Renders a home section as an optional title row followed by a horizontal row of clickable banner
 * thumbnails. Banner width is derived from the screen width, and height is derived from that
 * width. showAdditionalLayout picks between two layouts: narrow banners with a text row under
 * them, or wide banners with the image only. A tap on a banner runs an ElementClickAction built
 * for that element and the current context.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.comic.home.compose.ElementClickAction
import io.drasavia.ui.common.compose.ComposeThumbnailView
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextViewStartWithIcon
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig
import kotlinx.collections.immutable.toPersistentList

@Composable
fun HomeBannerListItem(
    section: SectionItem,
    showAdditionalLayout: Boolean = false
) {
    val mContext = LocalContext.current
    // Item size depends on whether the additional text row is shown under each banner
    val itemWidth = remember {
        derivedStateOf {
            // Worked example for a 360dp screen: with the extra row the width is 360/5 - 16 =
            // 56dp; without it, optWidth is 72 - 8 = 64dp and the width is 360 - 64 = 296dp, so a
            // single banner fills most of the screen.
            val screenWidth = mContext.resources.configuration.screenWidthDp.dp
            if (showAdditionalLayout) screenWidth / 5 - 16.dp
            else {
                val optWidth = screenWidth / 5 - 8.dp
                screenWidth - optWidth
            }
        }
    }
    val itemHeight = remember {
        derivedStateOf {
            // With the extra row the height follows a 150:190 ratio halved, so a 56dp width gives
            // 56 / 150 * 190 / 2 ≈ 35.5dp; otherwise the banner is 2:1, so 296dp gives 148dp.
            if (showAdditionalLayout) itemWidth.value / 150 * 190 / 2 else itemWidth.value / 2
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title row is skipped when the title is empty, so the banner row then starts at the
        // top of the column.
        if (section.title.isNotEmpty()) {
            cardTitleText(
                title = section.title,
                urlScheme = section.urlScheme,
                titleIcon = section.titleIcon,
                nclickKeyword = section.nclickKeyword,
                modifier = Modifier
                    .padding(horizontal = spaceConfig(16.dp, 24.dp))
                    .padding(bottom = 10.dp)
            )
        }

        // The elements are converted to a persistent list so the row receives an immutable
        // collection.
        CardLazyRow(
            section.elements?.let { elements ->
                elements.toPersistentList()
            }
        ) { _, item ->
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .width(itemWidth.value)
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(
                            onClick = remember(item, mContext) {
                                ElementClickAction(
                                    item,
                                    mContext,
                                    1
                                ).let { action -> { action.invoke(); Unit } }
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The thumbnail uses the same width and height as the column, so the image
                    // fills the clipped rounded card.
                    ComposeThumbnailView(
                        item.getImageUrl,
                        OptimizeSizes.BANNER_LIST,
                        itemWidth.value,
                        itemHeight.value
                    )
                    // The extra row needs both the element's own flag and the section-level flag;
                    // when either is off, the banner shows the image only.
                    if (item.visibleAdditionalLayout && showAdditionalLayout) {
                        spacer(4)()
                        // The view count takes priority over additionalText, so an item never
                        // shows both.
                        if (item.visibleViewCount) {
                            TextViewStartWithIcon(
                                text = item.getViewCount,
                                textStyle = DrasaviaTheme.typography.textStyle,
                                icon = R.drawable.icon_16_eyeopen,
                                iconScale = 2.dp.value,
                                color = DrasaviaTheme.colors.viewCountColor
                            )
                        } else {
                            // A null additionalText leaves only the 4dp spacer below the image;
                            // long text is cut to one line with an ellipsis.
                            item.additionalText?.let { addText ->
                                Text(
                                    text = addText,
                                    style = DrasaviaTheme.typography.jpT11Regular,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    color = colorResource(R.color.color_000000)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
