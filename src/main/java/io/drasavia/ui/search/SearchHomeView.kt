/*
 * Builds the Compose UI for the search home screen from the sections held in the search view
 * model's state, picking a card for each section by its elementUiType string. SearchHomeView reads
 * uiState and shows a loading view, a lazy list of section cards, or an error toast. When an
 * element in a catalog or keyword card is tapped, the card first logs a NClick.SEARCH_CARD event
 * with that element's identifiers. It then either opens the element's URL scheme or passes the
 * keyword to the SearchListener. ChipVerticalGrid is a custom layout that wraps the keyword chips
 * onto new rows when a row runs out of width.
 */
package io.drasavia.ui.search

import android.app.Activity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.CardTitle
import io.drasavia.ui.screens.home.items.HomeContentItem
import io.drasavia.ui.screens.home.items.HomeGenreCard
import io.drasavia.ui.screens.home.items.homeBannerImage
import io.drasavia.ui.search.model.BaseSearchModel
import io.drasavia.ui.search.model.SearchViewModel
import io.drasavia.utils.openScheme
import jp.drasavia.R
import app.theme.DrasaviaDimens as AppTypography

/**
 * Draws a 14dp full-width bar only when visible is true. The list uses it in gray as a separator
 * between sections and in transparent as bottom spacing after some card types.
 */
@Composable
fun SearchCardDivider(visible: Boolean = false, color: Int = R.color.gray070_border) {
    if (visible) Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(color),
        thickness = 14.dp
    )
}


@Composable
fun SearchHomeCatalogCard(section: SectionItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        val context = LocalContext.current
        CardTitle(section = section)
        SearchHomeDivider()
        // A null elements list leaves only the title and its divider. An element with a null title
        // still gets a row, with empty text.
        section.elements?.forEach { elem ->
            SearchHomeCatalogItem(elem.title ?: "") {
                // The parameter is a query-like string. For example, sectionType "catalog",
                // sectionId 3, id 12 and realOrder 0 give "catalog&sectionid=3&id=12&pos=0". The
                // event is sent before the scheme is opened.
                nclick(
                    NClick.SEARCH_CARD,
                    param = "${elem.sectionType}&sectionid=${elem.sectionId}&id=${elem.id}&pos=${elem.realOrder}"
                )
                context?.openScheme(elem.urlScheme)
            }
        }
    }
}

/**
 * One tappable catalog row: a single-line title, a trailing arrow icon and a 1dp divider beneath.
 * The click hands back the same text the row displays.
 */
@Composable
fun SearchHomeCatalogItem(text: String, onClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick(text) },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .padding(top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val style = AppTypography.from(LocalDensity.current)
            // weight(1f) gives the title only the width left after the icon and its 8dp start
            // padding. A long title is therefore cut with an ellipsis instead of pushing the icon
            // out of the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.gray010),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.catalogItemStyle
            )
            Icon(
                painter = painterResource(id = R.drawable.ico_next),
                contentDescription = "",
                modifier = Modifier.padding(start = 8.dp),
                tint = colorResource(id = R.color.gray010)
            )
        }
        // Each row ends with its own divider. Together with the divider under the card title, this
        // frames every row top and bottom.
        SearchHomeDivider()
    }
}

@Composable
fun SearchHomeDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.gray070_border),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

@Composable
fun SearchHomeKeywordCard(searchListener: SearchActivity.SearchListener, section: SectionItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        CardTitle(section = section)
        section.elements?.also { items ->
            ChipVerticalGrid(
                spacing = 7.dp,
            ) {
                // Elements with a null title are skipped by return@forEach and produce no chip, so
                // there can be fewer chips than elements.
                items.forEach { elem ->
                    val keyword = elem.title ?: return@forEach
                    SearchHomeKeywordItem(keyword) {
                        nclick(
                            NClick.SEARCH_CARD,
                            param = "${elem.sectionType}&sectionid=${elem.sectionId}&id=${elem.id}&pos=${elem.realOrder}"
                        )
                        searchListener.onKeywordSelected(keyword)
                    }
                }
            }
        }
    }
}

@Composable
fun SearchHomeKeywordItem(text: String, onClick: (String) -> Unit) {
    // The border and clickable come before padding in the chain. This makes the rounded outline
    // and the touch target enclose the 12dp by 10dp inner padding, not just the text.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .border(
                1.dp,
                colorResource(R.color.gray040),
                RoundedCornerShape(30.dp)
            )
            .clickable(enabled = true) { onClick(text) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = colorResource(R.color.gray010),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.from(LocalDensity.current).keywordStyle
        )
    }
}


@Composable
fun SearchHomeView(
    searchListener: SearchActivity.SearchListener,
    navController: NavController? = null,
    searchModel: SearchViewModel = viewModel()
) {
    val context = LocalContext.current
    val activity = LocalContext.current as Activity

    // Loading shows the loading view, Success the section list and Error possibly a toast. Any
    // other state renders nothing.
    when (val ui = searchModel.uiState) {
        is BaseSearchModel.SearchHomeUiState.Loading -> {
            SearchLoadingView()
        }
        is BaseSearchModel.SearchHomeUiState.Success -> {
            val sections = ui.response.data.sections
            LazyColumn(state = rememberLazyListState()) {
                // The item count falls back to 0 when sections is null, and getOrNull guards each
                // index. A missing list therefore yields an empty LazyColumn.
                items(sections?.size ?: 0) { index ->
                    val section = sections?.getOrNull(index)
                    // Index 0 gets no separator. From index 1 on, a gray 14dp bar is drawn above
                    // the section, even when its type is unknown and renders nothing else.
                    SearchCardDivider(visible = index > 0)
                    section?.also {
                        // Genre, keyword and content cards are followed by a transparent 14dp
                        // spacer; catalog and banner cards are not. Unrecognized types render
                        // nothing.
                        when (it.elementUiType) {
                            "recommend_catalog" -> SearchHomeCatalogCard(it)
                            "genre_basic" -> HomeGenreCard(it).also {
                                SearchCardDivider(
                                    true,
                                    R.color.transparent
                                )
                            }
                            "keyword" -> SearchHomeKeywordCard(searchListener, it).also {
                                SearchCardDivider(
                                    true,
                                    R.color.transparent
                                )
                            }
                            "content_basic" -> HomeContentItem(item = it).also {
                                SearchCardDivider(
                                    true,
                                    R.color.transparent
                                )
                            }
                            "banner_image" -> homeBannerImage(it, 0)
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        is BaseSearchModel.SearchHomeUiState.Error -> {
            // An error with code 301 produces no toast; every other code shows its message.
            if (ui.code != 301) {
                context.showToast(ui.message)
            }
        }
        else -> {
        }
    }
}


/**
 * Places children left to right and starts a new row when the next child would pass the maximum
 * width. The same spacing is used between chips and between rows.
 */
@Composable
fun ChipVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable () -> Unit
) {
    // Each child is measured with the parent's full constraints, so a single chip may be as wide
    // as the whole layout.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = { measurables, constraint ->
            var outPlaceables = mutableListOf<Pair<Placeable, IntOffset>>()  // 更新対象のviewとその座標
            var offset = IntOffset.Zero
            var spacingPx = spacing.toPx().toInt()

            measurables.forEach { measurable ->
                val placeable = measurable.measure(constraint)  // 個々の子要素のサイズを測定

                // A child at the start of a row is never wrapped, so an over-wide child stays at x
                // = 0. On a wrap, the new row's y is the current y plus the wrapped child's own
                // height plus spacing. Example with maxWidth 300, 7px spacing and three children
                // 120, 120 and 80 wide and 40 tall: the first goes to (0,0). The second goes to
                // (127,0), since it ends at 247 and fits. The third would end at 334, so it moves
                // to (0,47).
                if (offset.x > 0) {
                    // 現在の行の残り幅に描画する子要素の個数が収まらない場合、次の行へ
                    if (offset.x + placeable.width > constraint.maxWidth) {
                        offset = IntOffset(0, offset.y + placeable.height + spacingPx)
                    }
                }
                outPlaceables.add(placeable to offset)
                // x advances by the child's width plus spacing even after a row's last child. This
                // trailing spacing only affects the next wrap test.
                offset = offset.copy(x = offset.x + placeable.width + spacingPx)
            }

            val height = outPlaceables.lastOrNull()?.let { pair ->
                pair.second.y + pair.first.height
            } ?: 0

            layout(width = constraint.maxWidth, height = height) {
                // Placement reuses the offsets computed while measuring. The height is the last
                // child's bottom edge, 47+40=87 in the example above, or 0 with no children. The
                // width is always the incoming maxWidth.
                outPlaceables.forEach { (placeable, offset) ->
                    placeable.place(offset.x, offset.y)
                }
            }
        }
    )
}
