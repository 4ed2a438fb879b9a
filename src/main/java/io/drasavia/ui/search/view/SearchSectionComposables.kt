/*
 * Builds the Compose views for the search home screen. A root view picks a loading, error or list
 * state from the view model, and the cards it can show are catalog lists and keyword chips.
 * Catalog cards stack full-width rows separated by 1dp dividers, while keyword cards pass their
 * chips to a shared custom measure policy. Each row or chip sends its own title text to a click
 * callback, which is remembered per element. Text styles come from the dimension set for the
 * current screen density.
 */
package io.drasavia.ui.search.view

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.GenreCardClickAction
import io.drasavia.ui.screens.home.items.cardTitle
import io.drasavia.ui.search.LocalSearchKeyword
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHistoryEmpty
import io.drasavia.ui.search.model.SearchHomeSuccess
import io.drasavia.ui.search.model.SearchResultState
import io.drasavia.ui.search.model.SearchStateOwner

import app.theme.DrasaviaDimens as ComicoFonts

/**
 * Draws a 10dp full-width divider only when show is true. Otherwise it emits nothing, so it takes
 * no space. The default resId is the same color resource id that SearchHomeDivider uses.
 */
@Composable
fun SearchCardDivider(
    @ColorRes resId: Int = 2131099841,
    show: Boolean
) {
    if (show) Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(resId),
        thickness = 10.dp,
        startIndent = 0.dp
    )
}

/**
 * Shows the section title and a divider, then one clickable row per element. A null elements list
 * leaves just the title and the divider. An element with a null title still gets a row, with an
 * empty string as its text.
 */
@Composable
fun SearchHomeCatalogCard(
    section: SectionItem
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        section.cardTitle(null)
        SearchHomeDivider()
        section.elements?.forEach {
            val title = it.title ?: ""
            // The click action is remembered per element and context, so a recomposition reuses it
            // instead of building a new one.
            SearchHomeCatalogItem(title, remember(it, context) { GenreCardClickAction(it, context) })
        }
    }
}

/**
 * The whole column is clickable and passes the displayed text to onClick. The divider drawn below
 * each row, together with the card's top divider, frames every row.
 */
@Composable
fun SearchHomeCatalogItem(
    text: String,
    onClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick(text) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the text all width left after the icon, and the text ellipsizes at one
        // line, so a long title never pushes the arrow off the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .padding(start = 0.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val style = ComicoFonts.forDensity(LocalDensity.current).listItemStyle
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorResource(id = 2131099825),
                maxLines = 1,
                style = style,
                overflow = TextOverflow.Ellipsis
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_16),
                tint = colorResource(id = 2131099825),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
        SearchHomeDivider()
    }
}

@Composable
fun SearchHomeDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = 2131099841),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

/**
 * Unlike the catalog card, this card drops elements with a null title entirely instead of showing
 * them blank.
 */
@Composable
fun SearchHomeKeywordCard(
    searchListener: SearchCallback,
    section: SectionItem
) {
    val search = LocalSearchKeyword.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        section.cardTitle(null)
        // return@Column only ends the column's content lambda, so the title above is still drawn
        // when elements is null.
        val elements = section.elements ?: return@Column
        // keyword chips are placed by a custom measure policy
        Layout(
            content = {
                elements.forEach {
                    val title = it.title ?: return@forEach
                    // The callback is keyed on the element, the current search keyword, the title
                    // and the listener. When the keyword changes, the callback is rebuilt so that
                    // it carries the new keyword.
                    SearchHomeKeywordItem(
                        title,
                        remember(it, search, title, searchListener) { it.clickable(search, title, searchListener) }
                    )
                }
            },
            measurePolicy = remember { ChipFlowMeasurePolicy.instance }
        )
    }
}

/**
 * Modifier order matters here. The border and the click area wrap the 12dp by 6dp padding, so the
 * whole bordered chip reacts to taps.
 */
@Composable
fun SearchHomeKeywordItem(
    text: String,
    onClick: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .border(1.dp, colorResource(id = 2131099831), RoundedCornerShape(30.dp))
            .clickable { onClick(text) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        val color = colorResource(id = 2131099825)
        val style = ComicoFonts.forDensity(LocalDensity.current).chipStyle
        Text(
            text = text,
            color = color,
            maxLines = 1,
            style = style,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Reads searchHome from the view model and picks a branch. SearchHistoryEmpty shows progress.
 * SearchResultState draws nothing but may toast. SearchHomeSuccess shows the lazy list. Any other
 * value renders nothing.
 */
@Composable
fun SearchHomeView(
    searchListener: SearchCallback,
    model: SearchStateOwner = viewModel()
) {
    val context = LocalContext.current
    val activity = context as Activity
    val manager = LocalFocusManager.current
    val state = rememberLazyListState()
    // Keyed on the list state, so SearchHomeViewLaunch starts once for that state object, with the
    // focus manager, and is cancelled when the view leaves composition.
    LaunchedEffect(state) {
        SearchHomeViewLaunch(state, manager)
    }
    val value = model.searchHome.value
    when {
        value is SearchHistoryEmpty -> ProgressView()
        // Every error code except 301 shows the state's message as a toast.
        value is SearchResultState ->
            if (value.errorCode != 301) {
                context.showToast(value.message)
            }
        value is SearchHomeSuccess -> LazyColumn(
            modifier = Modifier
                .background(colorResource(id = 2131099707)),
            state = state
        ) {
            // SearchHomeViewContract supplies the list items from the listener and the success
            // value.
            SearchHomeViewContract(
                searchListener,
                value
            )
        }
    }
}
