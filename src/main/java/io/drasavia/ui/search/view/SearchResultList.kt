/*
 * Draws the search results for one keyword with Jetpack Compose. SearchResultView gets a
 * SearchResultViewModel from its factory and passes it, with the context and keyword, to
 * SearchResultScreen. SearchResultScreen asks the model for a count and then draws whatever
 * searchModel.state holds: a loading indicator, an error toast, a paged list of matches, a list of
 * similar contents, or an empty view. When the match count is zero, the screen asks the model for
 * similar contents instead. Both lists draw each row with ContentListItem. The model keeps the
 * keyword and paging flow between compositions, so the pager is not rebuilt for the same keyword.
 */
package io.drasavia.ui.search.view

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems

import coil3.compose.rememberAsyncImagePainter

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.search.model.BaseSearchModel
import io.drasavia.ui.search.model.SearchResultViewModel
import io.drasavia.ui.search.model.SearchResultViewModelFactory

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import app.theme.DrasaviaDimens as ComicoTypography

@Composable
fun SearchResultView(keyword: String) {
    lcs(LCS.SEARCH, keyword = keyword)
    val context = LocalContext.current
    // viewModel returns the same instance for the same owner across recompositions, so the factory
    // only builds a model when none exists yet.
    val searchModel = viewModel<SearchResultViewModel>(factory = SearchResultViewModelFactory())
    SearchResultScreen(searchModel, context, keyword)
}

@Composable
fun SearchResultScreen(
    searchModel: SearchResultViewModel,
    context: Context,
    keyword: String
) {
    val focusManager = LocalFocusManager.current
    val state = rememberLazyListState()

    // Keyed on the list state, so the collector starts once and survives recompositions. Each time
    // scrolling begins, the flow emits true and focus is cleared from whichever field holds it.
    // The false emitted when scrolling stops is ignored. This state is passed only to the keyword
    // result list, so scrolling the similar-contents list does not trigger it.
    LaunchedEffect(state) {
        snapshotFlow {
            state.isScrollInProgress
        }.collect {
            if (it)
                focusManager.clearFocus()
        }
    }

    // Called directly in the composable body, not in an effect. The branches below read nothing
    // but searchModel.state.
    searchModel.loadSearchCount(context, keyword)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.surface)),
    ) {
        // Any state other than the four handled here leaves the column empty apart from its
        // surface background.
        when (searchModel.state) {
            is BaseSearchModel.SearchResultUiState.Loading -> {
                LoadingIndicator()
            }

            is BaseSearchModel.SearchResultUiState.Error -> {
                val model = searchModel.state as BaseSearchModel.SearchResultUiState.Error
                // Error code 301 is silent, and any other code shows msg as a toast. The toast
                // call sits in composition, so it runs whenever this branch is composed.
                if (model.errorCode != 301) {
                    context.showToast(model.msg)
                }
            }

            is BaseSearchModel.SearchResultUiState.SuccessSearch -> {
                val model = searchModel.state as BaseSearchModel.SearchResultUiState.SuccessSearch
                val totalElements = model.data.data.page.totalElements
                if (totalElements > 0L) {
                    Row {
                        // A plural quantity must be an Int, so the count is clamped for choosing
                        // the plural form only, while the shown number keeps the full Long. For
                        // example, 3,000,000,000 picks its form with 2147483647 but is printed as
                        // "3,000,000,000" in a US locale.
                        val total = context.resources.getQuantityString(
                            R.plurals.searchTotal,
                            totalElements.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                            NumberFormat.getNumberInstance(
                                Locale.getDefault(),
                            ).format(totalElements)
                        )
                        Text(
                            stringResource(R.string.searchResultTotal, total),
                            color = colorResource(R.color.blackEE),
                            style = ComicoTypography.from(LocalDensity.current).body1,
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(
                                    top = 16.dp,
                                    bottom = 8.dp,
                                ),
                        )
                    }
                    keyword.also { key ->
                        // Rebuild the paging flow only when the keyword changes
                        var searchFlow = searchModel.resultFlow
                        // A stored flow is reused when the keyword equals searchModel.keyword. One
                        // is also built when none is stored yet, as on the first successful
                        // search. The keyword and flow are written to the view model, so they
                        // outlive this composition.
                        if (key != searchModel.keyword || searchFlow == null) {
                            searchModel.keyword = key
                            // Pages hold 100 rows with placeholders disabled, so itemCount covers
                            // only rows already loaded. Each load goes to a new SearchResultPaging
                            // for key. cachedIn on viewModelScope keeps loaded pages for new
                            // collectors until the view model is cleared.
                            searchFlow = Pager(
                                config = PagingConfig(pageSize = 100, enablePlaceholders = false),
                            ) {
                                SearchResultPaging(key)
                            }.flow
                                .cachedIn(searchModel.viewModelScope)
                            searchModel.resultFlow = searchFlow
                        }

                        // Reading lazyPagingItems[index] also tells the pager which rows are being
                        // shown, which lets it load further pages as the list nears its end. Null
                        // entries draw nothing.
                        val lazyPagingItems = searchFlow.collectAsLazyPagingItems()

                        LazyColumn(
                            state = state,
                        ) {
                            items(lazyPagingItems.itemCount) { index ->
                                lazyPagingItems[index]?.let { vi ->
                                    ContentListItem(vi, keyword)
                                }
                            }
                        }
                    }
                } else {
                    // With zero matches no list is drawn, and the model is asked for similar
                    // contents for the same keyword.
                    searchModel.loadSimilarCount(context, keyword)
                }
            }

            is BaseSearchModel.SearchResultUiState.SuccessSimilar -> {
                val model = searchModel.state as BaseSearchModel.SearchResultUiState.SuccessSimilar
                // Null contents counts as zero and falls through to the empty view.
                if ((model.data.data.contents?.size ?: 0) > 0) {
                    lcs(LCS.SEARCH_SIMILAR, keyword = keyword)
                    // onePx is the pixel size of 1 dp at the current density, for example 2.625 on
                    // a 420 dpi screen. The remember below has no keys, so the connection keeps
                    // the value from the first composition.
                    val onePx = with(LocalDensity.current) { 1.dp.toPx() }
                    val headerVisible = remember { mutableStateOf(true) }
                    // Toggles the header while the list scrolls
                    val nestedScrollConnection = remember { HeaderScrollConnection(headerVisible, onePx) }
                    val scope = rememberCoroutineScope()
                    // The nested scroll modifier lets the connection see the list's scroll deltas.
                    // The topBar is empty, and the list is padded by whatever inner padding the
                    // Scaffold reports.
                    Scaffold(
                        modifier = Modifier.nestedScroll(nestedScrollConnection),
                        topBar = {},
                        content = { innerPadding ->
                            LazyColumn(modifier = Modifier.padding(innerPadding)) {
                                items(model.data.data.contents.orEmpty()) { item ->
                                    ContentListItem(item, keyword)
                                }
                            }
                        },
                    )
                } else {
                    // isNoResults keeps its default false, so the general empty subtitle is shown.
                    ContentEmptyView(
                        Modifier.fillMaxSize()
                    )
                }
            }

            else -> {}
        }
    }
}

@Composable
fun ContentListItem(
    contentsItem: ContentItem,
    keyword: String
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .clickable {
                    // clickable comes after padding in the modifier chain, so the touch area
                    // excludes the 20 dp and 8 dp padding. onClick gets the context and null.
                    contentsItem.onClick(context, null)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is a fixed 80 by 114 dp box. The async painter loads the cover, and
            // Crop fills the box, cutting off any overflow.
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(114.dp),
            ) {
                Image(
                    painter = rememberAsyncImagePainter(contentsItem.getThumbnailCover()),
                    contentDescription = contentsItem.description,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )

                // A Box places children at top-start by default, so the original mark overlays the
                // cover's top-left corner at its intrinsic size.
                if (contentsItem.original) {
                    Image(
                        painter = painterResource(R.drawable.v4_ic_original),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .wrapContentSize(),
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp
                    ),
            ) {
                val badge = contentsItem.badge
                when (badge) {
                    null -> {}
                    else -> {
                        // expiredAt holds the milliseconds left until expireAt: 3,600,000 for one
                        // hour ahead, or -1,000 for one second past. A badge without expireAt gets
                        // 0, which passes the >= 0 check below, so it never expires.
                        val expiredAt: Long = badge.expireAt?.let {
                            it.time - Date().time
                        } ?: 0L
                        // All three must hold: type exactly "event" (equals is case sensitive), a
                        // time not yet past, and a non-empty label. The label is read again
                        // through contentsItem.badge.
                        if (badge.type.equals("event") && expiredAt >= 0 && badge.label.isNotEmpty()) {
                            Text(
                                text = contentsItem.badge!!.label,
                                style = ComicoTypography.from(LocalDensity.current).badgeSmallMedium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    }
                }

                // Only these three status strings map to an icon. Any other value, including null,
                // leaves the title without an icon.
                val updateStatusDrawable = when (contentsItem.status) {
                    "started" -> StatusType.started
                    "completed" -> StatusType.completed
                    "updated" -> StatusType.updated
                    else -> null
                }

                val updateStatusResId = updateStatusDrawable?.drawableId

                // Assigned inside the builder lambda below, which runs at once, so Text receives
                // the map built in this same composition.
                var inlineContentMap: Map<String, InlineTextContent> = emptyMap()
                val textWithIcon = buildAnnotatedString {
                    if (updateStatusResId != null) {
                        // The icon is drawn once to measure it, then shown inline scaled to the text height
                        val widthState = remember { mutableStateOf(IntSize.Zero) }
                        // Until a size is known, the icon is emitted as a plain Image into this
                        // column at its natural size. onGloballyPositioned stores that size, which
                        // recomposes the item, and from then on only the inline version is drawn.
                        // The size lives in remember, so measuring happens once per item while it
                        // stays in composition.
                        if (widthState.value.width == 0) {
                            Image(
                                painter = painterResource(updateStatusResId),
                                contentDescription = "",
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    widthState.value = coordinates.size
                                }
                            )
                        }
                        if (widthState.value.width > 0) {
                            // The placeholder keeps the icon's aspect ratio at 14 sp high plus 2
                            // sp of width, computed with integer maths as w*14/h + 2. For example,
                            // 96 by 48 px gives 28 + 2 = 30 sp. A size of 100 by 48 px gives
                            // 1400/48 = 29 (truncated) + 2 = 31 sp.
                            inlineContentMap = mapOf(
                                "inlineImage" to
                                    InlineTextContent(
                                        placeholder = androidx.compose.ui.text.Placeholder(
                                            width =
                                                ((widthState.value.width * 14) / widthState.value.height + 2).sp,
                                            height = 14.sp,
                                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                        ),
                                        children = {
                                            Image(
                                                painter = painterResource(updateStatusResId),
                                                contentDescription = "",
                                            )
                                        }
                                    )
                            )

                            // The id must equal the map key "inlineImage" for Text to draw the
                            // icon there. The " " is the alternate text for that slot.
                            appendInlineContent("inlineImage", " ")
                        }
                    }

                    // The title span uses 14 sp, the same height given to the icon placeholder, so
                    // icon and title line up. Whatever highlightKeyword returns is appended inside
                    // this style.
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.blackEE),
                            fontSize = 14.sp,
                        )
                    ) {
                        append(highlightKeyword(contentsItem.name, keyword))
                    }
                }

                // The icon takes part in line layout like a character, so it counts toward the
                // two-line limit before the ellipsis.
                Text(
                    text = textWithIcon,
                    modifier = Modifier.padding(0.dp),
                    color = colorResource(R.color.blackEE),
                    maxLines = 2,
                    style = ComicoTypography.from(LocalDensity.current).body1,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    inlineContent = inlineContentMap,
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Search prefixes are not part of the author name
                var authorKeyword = keyword
                // Each prefix is removed at most once, in list order. "author:abc" and
                // "publisher:abc" both become "abc". "publisher:author:abc" becomes "author:abc",
                // because the author prefix is checked before the publisher one is removed.
                for (prefix in listOf("author:", "publisher:")) {
                    authorKeyword = authorKeyword.removePrefix(prefix)
                }

                // A missing author string is highlighted as empty text, leaving a blank single
                // line.
                Text(
                    text = highlightKeyword(contentsItem.getAuthorToCell ?: "", authorKeyword),
                    maxLines = 1,
                    color = colorResource(R.color.gray8d),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A thumb-up icon followed by getViewCount, shown as given, with no number
                    // formatting here.
                    Image(
                        painter = painterResource(R.drawable.ic_24dp_thumb_up_list),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp),
                    )

                    Text(
                        text = contentsItem.getViewCount,
                        color = colorResource(R.color.gray8d),
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

@Composable
fun ContentEmptyView(
    modifier: Modifier,
    isNoResults: Boolean = false,
) {
    // Content is centred inside the caller's modifier, so the caller decides the size; the
    // similar-contents branch passes fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.v4_ic_illust_connection_error64),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit,
        )

        Text(
            text = stringResource(R.string.contentEmptyTitle),
            style = ComicoTypography.from(LocalDensity.current).h4,
            fontWeight = FontWeight.Bold,
            color = Color.Gray,
            modifier = Modifier.padding(top = 24.dp)
        )

        // isNoResults picks the noResultsForTag subtitle; the default false uses
        // contentEmptySubTitle.
        Text(
            text = stringResource(
                if (isNoResults) R.string.noResultsForTag else R.string.contentEmptySubTitle
            ),
            style = ComicoTypography.from(LocalDensity.current).body1,
            color = Color.Gray,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp)
        )
    }
}
