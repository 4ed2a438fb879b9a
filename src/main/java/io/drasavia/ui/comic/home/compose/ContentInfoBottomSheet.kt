/*
 * Shows a modal bottom sheet describing one ContentItem: its cover, status badges, title, view
 * count, publish-day and main-genre tiles, description, authors grouped by role, publisher, and
 * the remaining genres as chips. When the sheet enters composition it logs an lcs event for the
 * content type and then calls onInfoShown. Badge and tile taps go back to the caller through
 * navigateToMenu, onClickMainCategory and onClickPublishDay. Author, publisher and genre taps log
 * an nclick event and then open a scheme URL that starts with StoreInfo's prefixScheme. The
 * private AuthorInfoItem, AuthorChip and InfoItem draw the role rows, name chips and info tiles.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.AuthorRole
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.DrasaviaChip
import io.drasavia.ui.screens.home.compose.ignoreHorizontalPadding
import io.drasavia.ui.screens.home.compose.rippleClickable
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.openScheme
import kotlinx.coroutines.launch

/**
 * viewCount is shown exactly as passed, so the caller formats it. A null onClickPublishDay leaves
 * the publish-day tile without a click handler. onInfoShown is optional and is only invoked from
 * the one-time effect below.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ContentInfoBottomSheet(
    content: ContentItem,
    viewCount: String,
    onClickMainCategory: () -> Unit,
    onDismiss: () -> Unit,
    navigateToMenu: (String) -> Unit,
    onClickPublishDay: (() -> Unit)?,
    onInfoShown: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val sheetState =
        rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Keyed on Unit, so this runs once each time the sheet enters composition. It does not run
    // again on recomposition or when a different content is passed while the sheet stays shown.
    LaunchedEffect(Unit) {
        lcs(LCS.CONTENT_TYPE_INFO.contentTypeLcs(content.type), content.id)
        onInfoShown?.invoke()
    }
    // The sheet draws no drag handle and sits below the status bar. Back presses, outside taps and
    // swipe-downs reach the caller only through onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = DrasaviaTheme.colors.sheetBackground,
        dragHandle = null
    ) {
        // The whole body scrolls vertically, so a long description or many author rows stay
        // reachable inside the sheet.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState)
                .padding(horizontal = spaceConfig(16.dp, 24.dp))
                .padding(top = spaceConfig(12.dp, 26.dp), bottom = spaceConfig(20.dp, 44.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.round_clear_white_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).rippleClickable(onClick = {
                        coroutineScope.launch {
                            sheetState
                                .hide()
                        }.invokeOnCompletion {
                            // The hide animation runs in a coroutine, and this completion block
                            // runs whether it finishes or is cancelled. If a user drag cancels the
                            // hide and the sheet is still visible, onDismiss is skipped, so the
                            // caller is only told once the sheet is really hidden.
                            if (!sheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    }),
                    tint = DrasaviaTheme.colors.textSecondary
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = spaceConfig(12.dp, 16.dp)),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    model = content.getThumbnailCover(),
                    contentDescription = null,
                    modifier = Modifier.width(spaceConfig(107.dp, 160.dp)).height(spaceConfig(152.dp, 227.dp)),
                    placeholder = painterResource(R.drawable.default_brown_prefetch_img),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the exact status string "completed" shows this badge. If both
                        // badges apply, they sit side by side 6dp apart, each routing to its own
                        // menu key.
                        if (content.status == "completed") {
                            ContentBadge(
                                text = stringResource(R.string.completed),
                                backgroundColor = DrasaviaTheme.colors.badgeBackground,
                                color = DrasaviaTheme.colors.textPrimary,
                                onClick = {
                                    navigateToMenu("completed")
                                }
                            )
                        }
                        if (content.original) {
                            ContentBadge(
                                text = "オリジナル",
                                backgroundColor = DrasaviaTheme.colors.badgeBackground,
                                color = DrasaviaTheme.colors.textPrimary,
                                onClick = {
                                    navigateToMenu("original")
                                }
                            )
                        }
                    }
                    Text(
                        text = content.name,
                        modifier = Modifier.padding(top = 8.dp),
                        color = DrasaviaTheme.colors.textEmphasis,
                        style = DrasaviaTheme.typography.title
                    )
                    // The view count comes from the viewCount parameter, not from the content
                    // item.
                    IconAndText(
                        R.drawable.ic_eye,
                        viewCount,
                        Modifier.padding(top = 12.dp),
                        4.dp,
                        color = DrasaviaTheme.colors.textSecondary,
                        textStyle = DrasaviaTheme.typography.label
                    )
                }
            }
            // IntrinsicSize.Min height makes both tiles as tall as the taller one. weight(1f)
            // splits the width equally when both are present and gives all of it to a single tile.
            // ignoreHorizontalPadding receives the same spaceConfig values used for the column's
            // horizontal padding.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min).ignoreHorizontalPadding(spaceConfig(16.dp, 24.dp))
                    .padding(top = spaceConfig(12.dp, 16.dp)),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null or empty publishDay leaves this tile out entirely.
                content.publishDay?.takeIf { it.isNotEmpty() }?.let { day ->
                    InfoItem(
                        title = "配信日",
                        value = day,
                        textColor = DrasaviaTheme.colors.textAccent,
                        modifier = Modifier.weight(1f).let { modifier ->
                            // Only clickable when a handler is given
                            onClickPublishDay?.let { onClick -> modifier.clickable { onClick() } } ?: modifier
                        }
                    )
                }
                // The main-genre tile is left out when getGenrePrimary() or its name is null.
                // Unlike the publish-day tile, it is always clickable.
                content.getGenrePrimary()?.name?.let { name ->
                    InfoItem(
                        title = "メインジャンル",
                        value = name,
                        textColor = DrasaviaTheme.colors.textPrimary,
                        modifier = Modifier.weight(1f).clickable { onClickMainCategory() }
                    )
                }
            }
            Text(
                text = content.description,
                modifier = Modifier.padding(top = spaceConfig(12.dp, 16.dp)),
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.body
            )
            // groupBy keeps groups in order of first appearance, the sort is stable, and toMap
            // keeps insertion order, so only "other" moves. For example, roles writer, other,
            // artist, writer give rows writer (2 names), artist, other. A null authors list yields
            // no author rows.
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Authors grouped by role, the "other" role listed last
                content.authors?.groupBy { it.role }?.toList()
                    ?.sortedWith(compareBy { if (it.first == "other") 1 else 0 })?.toMap()
                    ?.forEach { (role, authors) ->
                        AuthorInfoItem(
                            role = io.drasavia.model.item.AuthorRole.getAuthorRole(role).label,
                            authors = authors.map { it.name }
                        ) { authorName ->
                            nclick(NClick.CLICK, content.id, contentType = content.type, keyword = authorName)
                            // The URL is the prefix plus "://search/additional/author:" plus the
                            // raw name. For example, the name Kai gives
                            // "<prefix>://search/additional/author:Kai". The nclick keyword is the
                            // same name.
                            context.openScheme(
                                StoreInfo.getInstance().prefixScheme + "://search/additional/author:" + authorName
                            )
                        }
                    }
                // The publisher comes after all author rows, as a single-chip row with the
                // publisher role label. It follows the same log-then-open pattern, with
                // "publisher:" in the search path.
                if (content.publisherName.isNotEmpty()) {
                    AuthorInfoItem(
                        role = io.drasavia.model.item.AuthorRole.publisher.label,
                        authors = listOf(content.publisherName)
                    ) {
                        nclick(NClick.CLICK, content.id, contentType = content.type, keyword = it)
                        context.openScheme(
                            StoreInfo.getInstance().prefixScheme + "://search/additional/publisher:" + it
                        )
                    }
                }
            }
            FlowRow(
                modifier = Modifier.padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Primary genres are excluded because the main-genre tile already shows them, and
                // a null genres list leaves the row empty. Here the nclick keyword and URL use
                // genre.code, while genre.name is passed as openScheme's second argument.
                content.genres?.filter { genre -> !genre.primary }?.forEach { genre ->
                    DrasaviaChip(
                        genre.name,
                        false,
                        PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        null,
                        onClick = {
                            nclick(NClick.CLICK, content.id, contentType = content.type, keyword = genre.code)
                            context.openScheme(
                                StoreInfo.getInstance().prefixScheme + "://menu/all_comic/genre/" + genre.code,
                                genre.name
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one role label followed by wrapping name chips and hands the tapped chip's own name to
 * onAuthorClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AuthorInfoItem(
    role: String,
    authors: List<String>,
    onAuthorClick: (author: String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 80dp minimum width lines up the chips of rows whose labels are short. A longer label
        // widens only its own row's label.
        role.let {
            Text(
                text = it,
                modifier = Modifier.defaultMinSize(minWidth = 80.dp),
                color = DrasaviaTheme.colors.textSecondary,
                fontWeight = FontWeight.Normal,
                style = DrasaviaTheme.typography.caption
            )
        }
        FlowRow(
            modifier = Modifier.padding(start = 8.dp).weight(1f),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            authors.forEach { author ->
                AuthorChip(author) {
                    onAuthorClick.invoke(author)
                }
            }
        }
    }
}

/**
 * Draws one tappable name chip with 2dp rounded corners.
 */
@Composable
private fun AuthorChip(
    text: String,
    onClick: () -> Unit
) {
    // The clip comes before clickable so the press indication stays inside the rounded corners.
    // The Surface shape paints the matching background.
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(2.dp)).clickable { onClick() },
        shape = RoundedCornerShape(2.dp),
        color = DrasaviaTheme.colors.backgroundSecondary,
        contentColor = DrasaviaTheme.colors.textPrimary
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(PaddingValues(horizontal = 6.dp, vertical = 4.dp)).wrapContentSize(),
            fontWeight = FontWeight.Normal,
            style = DrasaviaTheme.typography.caption
        )
    }
}

/**
 * Draws a centered title-over-value tile on the secondary background.
 */
@Composable
private fun InfoItem(
    title: String,
    value: String,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its weight and clickable wrap the background and
    // padding. This makes the whole tile, including its padding, the touch target.
    Column(
        modifier = modifier.background(DrasaviaTheme.colors.backgroundSecondary)
            .padding(vertical = spaceConfig(15.dp, 13.dp)),
        verticalArrangement = Arrangement.spacedBy(spaceConfig(4.dp, 6.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = DrasaviaTheme.colors.textSecondary,
            style = DrasaviaTheme.typography.infoTitle
        )
        Text(
            text = value,
            color = textColor,
            style = DrasaviaTheme.typography.infoValue
        )
    }
}

@Preview
@Composable
internal fun ContentInfoBottomSheetPreview() {
    DrasaviaTheme(darkTheme = false) {

    }
}
