/*
 * Draws one home section as an optional title followed by a horizontal row of image cards built
 * from the section's elements. The card size is worked out once from dimension resources:
 * content-type sections use a fixed thumbnail size, while other sections use the banner width and
 * a height scaled by the first element's image ratio. All cards in the row share the showShimmer
 * flag. The first image that loads clears that flag, which changes the placeholder background for
 * every card. Tapping a card runs the element's own click action and then records an analytics
 * event for the section.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.analysis.analyticsHomeClick
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.dimenResToDp
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import io.drasavia.ui.compose.textViewStartWithIcon
import jp.drasavia.R

@Composable
fun HomeBannerListItem(section: SectionItem, isContentType: Boolean = false) {

    val context = LocalContext.current // 反映先のcontext

    // Uses the big thumbnail width for content-type sections and the banner width otherwise,
    // converted to Dp through dimenResToDp.
    val bannerWidthDp by remember { // バナー幅
        derivedStateOf {
            if(isContentType) {
                context.dimenResToDp(R.dimen.home_thumbnail_big_width)
            }
            else {
                context.dimenResToDp(R.dimen.home_banner_width)
            }
        }
    }

    // Every card in the row gets the same height, based only on the first element. For example, a
    // width of 300dp with a ratio of 0.5 gives 150dp. When there are no elements, the ratio falls
    // back to 1.0, which makes the card square.
    val bannerHeightDp by remember { // バナー高さ
        derivedStateOf {
            // コンテンツタイプの場合はサムネイルの標準のサイズを返す
            if(isContentType) {
                context.dimenResToDp(R.dimen.home_thumbnail_big_height)
            }
            else {
                // 横幅 * 画像比率の値を返す
                val imageRate = section.elements?.getOrNull(0)?.getImageRate ?: 1.0f
                bannerWidthDp * imageRate
            }
        }
    }

    // Counts the elements, or 0 when the list is null, so the last card can be found and given no
    // trailing padding.
    val elementSize by remember {
        mutableStateOf(section.elements?.size ?: 0)
    }

    // Starts true and is set to false by the first image to succeed, and that one change applies
    // to every card.
    var showShimmer by remember { mutableStateOf(true) }

    // Cards show gray while loading. After a load, content-type cards stay gray and banners turn
    // transparent.
    val backgraoundColor = if (showShimmer) {
        colorResource(R.color.gray060)}
    else {
        if(isContentType) {
            colorResource(R.color.gray060)
        }
        else {
            colorResource(R.color.transparent)
        }
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        verticalArrangement = Arrangement.Top)
    {
        spacer(16)()

        // The title row and its link data are shown only when the title is not empty.
        if (section.title.isNotEmpty()) {
            val title = section.title ?: ""
            val next = section.urlScheme
            val id = section.id
            val sectionUiType = section.elementUiType
            val titleModifier = Modifier
                .padding(16.dp, 0.dp, 16.dp, 10.dp)
            CardTitle(
                title = title,
                urlScheme = next,
                id = id,
                elementUiType = sectionUiType,
                modifier = titleModifier
            )
        }

        // A null element list is passed on as an empty list, so only the spacer and title are
        // drawn.
        CardLazyRow(
            items = section.elements ?: arrayListOf(),
        ) { index, item ->

            val view = Modifier
                .padding(
                    start = 4.dp,
                    end = if (index == (elementSize - 1)) 0.dp else 4.dp
                )

            // Each card has 4dp padding on both sides, except the last one, which has none at the
            // end. With three elements, index 2 gets an end padding of 0dp.
            Box(
                modifier = view
            ) {

                Column(
                    modifier = Modifier
                        .width(bannerWidthDp)
                        .wrapContentHeight().clickable {

                            // The element's own action runs first, and then the click is logged
                            // with its realOrder.
                            item.onClick(context)
                            section.analyticsHomeClick(item.realOrder)

                        },
                    verticalArrangement = Arrangement.Top,
                ) {
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(bannerHeightDp)
                            .background(color = backgraoundColor)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        onSuccess = {
                            showShimmer = false
                        },
                        contentScale = ContentScale.Crop
                    )

                    // This extra line appears only when the item allows it and the section is
                    // content type. It shows the view count with an icon, or otherwise the
                    // additional text, using an empty string when that text is null.
                    if (item.visibleAdditionalLayout && isContentType) {
                        spacer(4)()
                        if (item.visibleViewCount) {
                            textViewStartWithIcon(
                                iconId = R.drawable.ico_view,
                                text = item.getViewCount,
                                fontSizeSp = 10,
                            )
                        } else {
                            textFieldView(
                                text = item.additionalText ?: "",
                                fontSize = 10,
                                color = colorResource(R.color.gray030),
                            )
                        }
                    }
                }

            }
        }
    }
}
