/*
 * Renders the search result screen in Jetpack Compose. SearchResultView calls lcs with LCS.SEARCH,
 * gets a SearchResultModel through ViewModelFactory and passes it to SearchResultScreen.
 * SearchResultScreen asks the model for the result count, then branches on searchModel.state to
 * show a spinner, an error toast, a paged list of matches, or a list of similar contents. When the
 * count is zero it calls loadSimilarCount, and the SuccessSimilar branch renders what that state
 * carries. ContentListItem draws each row with the keyword highlighted, and ContentEmptyView draws
 * the no-result notice used by both lists.
 */
package io.drasavia.ui.search

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import image.CoilHelper
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.search.model.BaseSearchModel
import io.drasavia.ui.search.model.SearchResultModel
import java.util.Date
import jp.drasavia.R
import kotlin.math.abs
import theme.TypeHelper
import viewmodel.ViewModelFactory

/**
 * Draws a centered icon, a bold title and a centered notice; isSimilarResult switches the notice
 * between similar_search_results_notice and no_results_found_notice. The default modifier fills
 * the width and wraps the height, so the block sits inline above the similar list, while
 * SearchResultScreen passes fillMaxSize when there is nothing to list so the block centers on the
 * whole screen.
 */
@Composable
fun ContentEmptyView(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    isSimilarResult: Boolean = false,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ico_item_no_result),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = stringResource(if (isSimilarResult) R.string.no_results_found else R.string.no_results_found),
            modifier = Modifier.padding(top = 24.dp),
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            style = TypeHelper.textStyles(LocalDensity.current).title,
        )
        // The 32dp side padding keeps the wrapped, center-aligned notice away from the screen
        // edges.
        Text(
            text = stringResource(
                if (isSimilarResult) R.string.similar_search_results_notice else R.string.no_results_found_notice
            ),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = TypeHelper.textStyles(LocalDensity.current).body,
        )
    }
}

/**
 * One result row: a fixed-size cover, an optional event badge, the name with an inline status
 * icon, the author line and the view count. A tap anywhere on the row calls content.onClick with
 * the current context and null.
 */
@Composable
fun ContentListItem(content: ContentItem, keyword: String) {
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // clickable comes after padding in the chain, so the padded area lies outside the touch
        // target. The vertical value 8.dp.value.dp turns the Dp into its Float and back, so it
        // equals 8.dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 8.dp.value.dp)
                .clickable { content.onClick(context, null) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cover is cropped to fill the 80x114dp box, and the original logo is drawn over
            // it at its own size in the box's default top-start corner.
            Box(Modifier.width(80.dp).height(114.dp)) {
                Image(
                    painter = CoilHelper.getCoilPainter(content.thumbnailCover),
                    contentDescription = content.description,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                if (content.original) {
                    Image(
                        painter = painterResource(R.drawable.original_logo),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                content.badge?.apply {
                    // remainingTime is the milliseconds left until expireAt. With no expiry it is
                    // 0, which still passes the >= 0 test below, so a badge without expiry is
                    // shown. For example, expireAt 5000 ms ahead gives 5000 and the badge shows; 1
                    // ms past gives -1 and it is hidden.
                    val remainingTime = if (expireAt != null) {
                        (expireAt?.time ?: 0L) - Date().time
                    } else {
                        0L
                    }
                    // Only badges whose type is exactly "event" and whose label is not empty get a
                    // caption line and its 4dp gap.
                    if (type == "event" && remainingTime >= 0 && label.isNotEmpty()) {
                        Text(
                            text = content.badge.label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TypeHelper.textStyles(LocalDensity.current).caption,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }

                // Assigned inside the builder below so the Text after it receives the placeholder
                // map. It stays empty when the status has no icon or the icon has not been
                // measured yet.
                var inlineContent: Map<String, InlineTextContent> = mapOf()
                val name = buildAnnotatedString {
                    // Maps the status string to a StatusType drawable. Any other string, including
                    // null, yields no icon and no inline content.
                    val drawable: Int? = when (content.status) {
                        "started" -> StatusType.started
                        "completed" -> StatusType.completed
                        "updated" -> StatusType.updated
                        else -> null
                    }?.drawableId
                    drawable?.let { drawableId ->
                        // The status icon is measured once so its aspect ratio can size the inline placeholder
                        var imageSize by remember { mutableStateOf(IntSize.Zero) }
                        // Until the size is known, the icon is drawn as a plain Image just to be
                        // measured. onGloballyPositioned writes imageSize, which recomposes the
                        // row, and from then on this measuring Image is no longer emitted.
                        if (imageSize.width == 0) {
                            Image(
                                painter = painterResource(drawableId),
                                contentDescription = "",
                                modifier = Modifier.onGloballyPositioned { coordinate ->
                                    imageSize = coordinate.size
                                },
                            )
                        }
                        if (imageSize.width > 0) {
                            val imageHeight = 14
                            // Scales the measured width to a 14-unit height with integer math. For
                            // example, a 60x30 px icon gives 60 * 14 / 30 = 28, so the placeholder
                            // is 30sp wide (28 plus 2 for the 2dp end padding) and 14sp high.
                            // Fractions are truncated, so 50x30 px gives 23, not 23.3.
                            val aspectRatio = imageSize.width * 14 / imageSize.height
                            inlineContent = mapOf(
                                "inlineImage" to InlineTextContent(
                                    placeholder = Placeholder(
                                        width = (aspectRatio + 2).sp,
                                        height = imageHeight.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    ),
                                    children = {
                                        Box(
                                            modifier = Modifier.fillMaxSize().padding(end = 2.dp),
                                            contentAlignment = Alignment.CenterStart,
                                        ) {
                                            // FillBounds stretches the icon to whatever box the
                                            // placeholder gets, so the sp placeholder size decides
                                            // how it looks.
                                            Image(
                                                painter = painterResource(drawableId),
                                                contentDescription = null,
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.FillBounds,
                                            )
                                        }
                                    },
                                ),
                            )
                            // The id must match the key in inlineContent, or Text shows the
                            // alternate space instead of the icon.
                            appendInlineContent(id = "inlineImage", alternateText = " ")
                        }
                    }
                    // Appended after the icon so the icon leads the name. highlightKeyword's
                    // result is appended inside a gray010, 14sp span.
                    withStyle(SpanStyle(color = colorResource(R.color.gray010), fontSize = 14.sp)) {
                        append(content.name.highlightKeyword(keyword))
                    }
                }
                // The name is capped at two lines, and the inline icon counts toward that space.
                Text(
                    text = name,
                    modifier = Modifier.padding(0.dp),
                    color = colorResource(R.color.gray010),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = inlineContent,
                    style = TypeHelper.textStyles(LocalDensity.current).body,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Strips a leading "author:" and then a leading "publisher:" from the keyword so
                // that a qualified search highlights only the name. For example, "author:Tanaka"
                // highlights "Tanaka". Because the two prefixes are removed in sequence,
                // "author:publisher:x" becomes "x".
                var trimName = keyword
                listOf("author:", "publisher:").forEach {
                    trimName = trimName.removePrefix(it)
                }
                Text(
                    text = (content.getAuthorToCell ?: "").highlightKeyword(trimName),
                    color = colorResource(R.color.gray030),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ico_view),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp),
                    )
                    // getViewCount is shown exactly as the item provides it, next to the view
                    // icon.
                    Text(
                        text = content.getViewCount,
                        color = colorResource(R.color.gray030),
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is needed for stickyHeader in the similar-results list. Every branch reads
 * searchModel.state and casts it before using the branch-specific data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultScreen(
    searchModel: SearchResultModel,
    context: Context,
    keyword: String
) {
    // Called directly in composition, not in an effect, so every recomposition of this screen
    // calls loadSearchCount again with the same keyword.
    searchModel.loadSearchCount(context, keyword)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_base)),
        verticalArrangement = Arrangement.Top,
    ) {
        when (searchModel.state) {
            is BaseSearchModel.SearchResultUiState.Loading -> {
                ProgressBar()
            }

            is BaseSearchModel.SearchResultUiState.Error -> {
                val state = searchModel.state as BaseSearchModel.SearchResultUiState.Error
                // An error with retCode 301 shows nothing. Any other code shows messageId as a
                // toast, and the error branch draws no content.
                if (state.retCode != 301) {
                    context.showToast(state.messageId)
                }
            }

            is BaseSearchModel.SearchResultUiState.SuccessSearch -> {
                val state = searchModel.state as BaseSearchModel.SearchResultUiState.SuccessSearch
                // totalElements from the paged response is the total number of matches, not the
                // size of the loaded page.
                val totalCount = state.data.data.page.totalElements

                if (totalCount > 0) {
                    // toInt() picks the plural form and totalCount fills the format argument. For
                    // example, 1 picks the singular form, and 25 picks the plural form with "25"
                    // inserted.
                    val searchResultText = context.resources.getQuantityString(
                        R.plurals.plural_of_titles,
                        totalCount.toInt(),
                        totalCount
                    )

                    Row {
                        Text(
                            text = stringResource(R.string.count_search_results, searchResultText),
                            color = colorResource(R.color.gray010),
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .padding(top = 16.dp, bottom = 8.dp),
                            style = TypeHelper.textStyles(LocalDensity.current).body,
                        )
                    }

                    // search(keyword) is called inside composition, and its flow is collected into
                    // lazy paging items. Null entries, which stand for items not yet loaded,
                    // render nothing.
                    val lazyItems = searchModel.search(keyword).collectAsLazyPagingItems()
                    LazyColumn {
                        items(lazyItems) {
                            it?.let {
                                ContentListItem(content = it, keyword)
                            }
                        }
                    }
                } else {
                    // A zero count draws nothing here. It asks the model for similar contents,
                    // also during composition, and the SuccessSimilar branch shows that result.
                    searchModel.loadSimilarCount(context, keyword)
                }
            }

            is BaseSearchModel.SearchResultUiState.SuccessSimilar -> {
                val state = searchModel.state as BaseSearchModel.SearchResultUiState.SuccessSimilar
                val result = state.data.data.contents
                if ((result?.size ?: 0) > 0) {
                    // lcs with LCS.SEARCH_SIMILAR runs on each composition of this branch, and
                    // only when the similar list has at least one entry.
                    lcs(LCS.SEARCH_SIMILAR, keyword = keyword)

                    // One dp in pixels; scroll deltas at or below this size leave showBar
                    // unchanged.
                    val topBarHeight = with(LocalDensity.current) { 1.dp.toPx() }

                    var showBar by remember { mutableStateOf(true) }
                    val connection = remember {
                        object : NestedScrollConnection {
                            /**
                             * A vertical delta larger than topBarHeight sets showBar: positive y
                             * sets it to true and negative y sets it to false. Returning
                             * Offset.Zero consumes nothing, so the list still scrolls by the full
                             * amount.
                             */
                            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                                if (abs(available.y) > topBarHeight) {
                                    showBar = available.y > 0
                                }
                                return Offset.Zero
                            }
                        }
                    }
                    val coroutineScope = rememberCoroutineScope()

                    // The Scaffold has an empty top bar; its innerPadding is applied to the
                    // content box so nothing is drawn under Scaffold slots.
                    Scaffold(
                        modifier = Modifier.nestedScroll(connection),
                        topBar = {},
                    ) { innerPadding ->
                        Box(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxSize()
                                .background(colorResource(R.color.bg_base)),
                        ) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                state.data.data.contents?.let { contentItems ->
                                    LazyColumn {
                                        // The similar-result notice is the first scrolling item,
                                        // followed by an 8dp spacer that stays pinned at the top
                                        // as a sticky header.
                                        item {
                                            ContentEmptyView(isSimilarResult = true)
                                        }
                                        stickyHeader {
                                            Spacer(modifier = Modifier.height(8.dp))
                                        }
                                        // Null entries in the contents list are skipped without
                                        // leaving a gap.
                                        items(contentItems) { item ->
                                            item?.let {
                                                ContentListItem(content = it, keyword = keyword)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null or empty similar list shows the no-result notice filling the screen.
                    ContentEmptyView(Modifier.fillMaxSize())
                }
            }

            else -> {}
        }
    }
}

/**
 * Entry point for the screen. lcs with LCS.SEARCH runs on each composition. viewModel returns the
 * instance already held by the current owner and uses the factory only when it has to create one,
 * so recompositions reuse the same SearchResultModel and its state.
 */
@Composable
fun SearchResultView(keyword: String = "") {
    lcs(LCS.SEARCH, keyword = keyword)

    val context = LocalContext.current
    val searchModel = viewModel<SearchResultModel>(factory = ViewModelFactory())

    SearchResultScreen(searchModel = searchModel, context = context, keyword = keyword)
}
