/*
 * Renders a user's profile page: a top bar with the nickname, an avatar block that collapses as
 * the content scrolls, a tab row, and a horizontal pager with one page per UserPageTab. Every page
 * shares one paged post source and one grid or list scroll state, and only the page matching
 * selectedTab draws the posts, as a two-column grid on tablets or a divided list otherwise. Tab
 * changes go round a loop: a tab click or swipe moves the pager, the settled page is reported
 * through onClickTab, and the caller's new selectedTab then aligns the pager and scrolls the posts
 * back to the top. When the viewer owns the page, a create button appears and, outside the CREATED
 * tab, their own posts are left out.
 */
package io.drasavia.ui.community.userpage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil3.network.BooleanPreviewParameterProvider
import io.drasavia.R
import io.drasavia.model.SnsData
import io.drasavia.model.TimeLinePost
import io.drasavia.model.User
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.common.compose.CommonTopBarContent
import io.drasavia.ui.common.compose.AuthorAvatar
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.community.common.ComicListAddButton
import io.drasavia.ui.community.common.ComicPostItem
import io.drasavia.ui.community.common.showButton
import io.drasavia.ui.community.userpage.component.CustomScrollableTabRow
import io.drasavia.ui.community.userpage.component.UserPageTab
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.fillWidthOfParent
import io.drasavia.ui.search.view.ProgressView
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Adds one grid cell per loaded paging slot, wrapping each post in a bordered, rounded card whose
 * click opens the post; the tablet layout in UserPageScreen uses it.
 */
private fun LazyGridScope.addGridItems(
    timelinePost: LazyPagingItems<TimeLinePost>,
    showAddButton: Boolean,
    onClickComicTimelinePost: (id: Int) -> Unit,
    onClickProfileIcon: (id: String) -> Unit,
    onClickComments: (id: Int) -> Unit,
    onClickLikes: (Boolean, Int, Int) -> Unit,
    onClickShares: (id: Int, postString: SnsData) -> Unit,
) {
    // The count and keys come straight from the paging items, so filtered posts still keep their
    // slot and key. Reading timelinePost[index] is what lets paging load more as the grid nears
    // the end.
    items(
        count = timelinePost.itemCount,
        key = timelinePost.itemKey()
    ) { index ->
        timelinePost[index]?.takeIf { !showAddButton || !it.user.isOwner }?.let { post ->
            Card(
                onClick = { onClickComicTimelinePost(post.id) },
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = DrasaviaTheme.colors.background),
                border = BorderStroke(1.dp, DrasaviaTheme.colors.divider)
            ) {
                // The profile callback fires only when the post's author has a userId, so a post
                // with a null userId ignores avatar taps. The like callback is passed on
                // unchanged, and share sends the post id with its sns data.
                ComicPostItem(
                    post,
                    Modifier
                        .defaultMinSize(minHeight = 437.dp)
                        .padding(vertical = 12.dp),
                    { post.user.userId?.let { onClickProfileIcon(it) } },
                    { onClickComments(post.id) },
                    onClickLikes,
                    { onClickShares(post.id, post.sns) }
                )
            }
        }
    }
}

/**
 * The list counterpart of addGridItems, used on phones: the same slot count, keys and owner
 * filter, but each post is a plain clickable item followed by a divider instead of a card.
 */
private fun LazyListScope.addListItems(
    timelinePost: LazyPagingItems<TimeLinePost>,
    showAddButton: Boolean,
    onClickComicTimelinePost: (id: Int) -> Unit,
    onClickProfileIcon: (id: String) -> Unit,
    onClickComments: (id: Int) -> Unit,
    onClickLikes: (Boolean, Int, Int) -> Unit,
    onClickShares: (id: Int, postString: SnsData) -> Unit,
) {
    // When showAddButton is true and the post belongs to the owner, takeIf yields null and the
    // slot emits nothing, though it keeps its key; for example, on an owner's non-CREATED tab with
    // three loaded posts of which one is their own, two items are drawn.
    items(
        count = timelinePost.itemCount,
        key = timelinePost.itemKey()
    ) { index ->
        timelinePost[index]?.takeIf { !showAddButton || !it.user.isOwner }?.let { post ->
            Column {
                // Here the click goes on the item's modifier rather than on a card, so the top and
                // bottom padding area is part of the tap target.
                ComicPostItem(
                    post,
                    Modifier
                        .clickable { onClickComicTimelinePost(post.id) }
                        .padding(top = 14.dp, bottom = 20.dp),
                    { post.user.userId?.let { onClickProfileIcon(it) } },
                    { onClickComments(post.id) },
                    onClickLikes,
                    { onClickShares(post.id, post.sns) }
                )
                // The divider closes every drawn item, including the last one in the list.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillWidthOfParent(16.dp),
                    color = DrasaviaTheme.colors.divider
                )
            }
        }
    }
}

/**
 * Shows an avatar centered above the nickname; a null name is drawn as an empty string, so the
 * text row still takes up its space.
 */
@Composable
fun AccountInfo(
    avatarUrl: String?,
    name: String?,
    avatarSize: Dp,
    modifier: Modifier = Modifier,
    borderWidthPx: Dp = avatarSize,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // borderWidthPx is passed on as the avatar's height and falls back to avatarSize, so by
        // default the avatar is as tall as it is wide.
        AuthorAvatar(avatarSize, avatarUrl, height = borderWidthPx)
        Text(
            text = name.orEmpty(),
            color = DrasaviaTheme.colors.textPrimary,
            style = DrasaviaTheme.typography.jpT16Bold,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * Lays content below a spacer whose height follows the collapsing app bar, and draws the account
 * info over that spacer, shifted by the same offset. The nested scroll connection receives scroll
 * events from the content and keeps appBarOffset; canExpand tells it whether the content may
 * expand the bar again.
 */
@Composable
fun CollapsingContent(
    avatarUrl: String?,
    name: String?,
    avatarSizePx: Dp,
    avatarBorderWidthPx: Dp,
    avatarSpaceHeight: Dp,
    canExpand: () -> Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // The expanded height is 156dp on tablets and 140dp on phones; it is converted to whole pixels
    // because the offset is kept in pixels.
    val appBarExpandedHeight: Dp = if (isTablet()) {
        156.dp
    } else {
        140.dp
    }
    val appBarExpandedHeightPx = with(density) { appBarExpandedHeight.roundToPx() }
    // The connection is rebuilt whenever the pixel height or the canExpand lambda instance
    // changes, and its offset state is lost when that happens.
    val collapsingContentNestedScrollConnection =
        remember(appBarExpandedHeightPx, canExpand) {
            CollapsingContentNestedScrollConnection(appBarExpandedHeightPx, canExpand)
        }
    // The spacer height is the expanded height plus appBarOffset, turned back into dp. For
    // example, a phone at 3x density has 140dp = 420px; an offset of -120px gives 300px, or 100dp.
    val spaceHeight by remember(density) {
        derivedStateOf {
            with(density) {
                (appBarExpandedHeightPx + collapsingContentNestedScrollConnection.appBarOffset).toDp()
            }
        }
    }

    // The Box children are drawn in order, so the account info added second sits on top of the
    // spacer area of the column.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .nestedScroll(collapsingContentNestedScrollConnection)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(spaceHeight))
            content()
        }

        // The vertical padding gives the avatar space above and below, and the offset shifts it by
        // the same pixels that shrink the spacer, so the two move together.
        AccountInfo(
            avatarUrl = avatarUrl,
            name = name,
            avatarSize = avatarSizePx,
            borderWidthPx = avatarBorderWidthPx,
            modifier = Modifier
                .padding(vertical = avatarSpaceHeight)
                // Moves the account info vertically together with the collapsing app bar
                .offset {
                    // The lambda form of offset reads appBarOffset while laying out, so scrolling
                    // moves the avatar without rebuilding this composable.
                    IntOffset(
                        x = 0,
                        y = collapsingContentNestedScrollConnection.appBarOffset
                    )
                }
        )
    }
}

/**
 * Shows a 64dp icon with a centered title and, when desRes is given, a description below it, all
 * in the empty-content color.
 */
@Composable
fun EmptyPage(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    @StringRes desRes: Int? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = DrasaviaTheme.colors.emptyContent,
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(top = 20.dp),
            color = DrasaviaTheme.colors.emptyContent,
            textAlign = TextAlign.Center,
            style = DrasaviaTheme.typography.title
        )
        desRes?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(top = 8.dp),
                color = DrasaviaTheme.colors.emptyContent,
                textAlign = TextAlign.Center,
                style = DrasaviaTheme.typography.body
            )
        }
    }
}

/**
 * Holds the whole profile page; the caller owns selectedTab and the paged posts and must send a
 * new selectedTab in response to onClickTab for the pages to change content.
 */
@Composable
fun UserPageScreen(
    user: User?,
    selectedTab: UserPageTab,
    userPagePosts: LazyPagingItems<TimeLinePost>,
    onClickBack: () -> Unit,
    onClickCreate: () -> Unit,
    onClickProfile: (userId: String) -> Unit,
    onClickComments: (postId: Int) -> Unit,
    onClickLike: (isLiked: Boolean, postId: Int, index: Int) -> Unit,
    onClickShare: (postId: Int, postString: SnsData) -> Unit,
    onClickTimelinePost: (postId: Int) -> Unit,
    onClickTab: (UserPageTab) -> Unit
) {
    val gridState = rememberLazyGridState()
    val listState = rememberLazyListState()
    // Ownership means the shown user's id equals the stored signed-in id; a null user or a null
    // userId gives false.
    val isOwner = user?.userId?.let { it == UserPreference.userId } ?: false
    val tabs = UserPageTab.entries
    val coroutineScope = rememberCoroutineScope()
    // indexOf returns -1 for a missing tab, so coerceAtLeast keeps the first page as a fallback.
    val initialPage = tabs.indexOf(selectedTab).coerceAtLeast(0)
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { tabs.size }
    )
    val isTablet = isTablet()
    // Only the refresh state drives the page; append and prepend states are read only where
    // shouldShowTimelineItems checks for the end of paging.
    val timelineRefreshState = userPagePosts.loadState.refresh

    // Runs on every selectedTab change. After a swipe the pager is already on the target page, so
    // only the scroll reset happens. Both layouts share one scroll state across tabs, and the
    // reset keeps a new tab from opening at the old scroll position.
    LaunchedEffect(selectedTab) {
        val targetPage = selectedTab.ordinal.coerceIn(0, tabs.lastIndex)
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
        if (isTablet) gridState.scrollToItem(0) else listState.scrollToItem(0)
    }

    // Reports the tab of the page the user swiped to
    LaunchedEffect(pagerState, selectedTab) {
        // settledPage changes only once a swipe or animation comes to rest, so pages passed during
        // an animation are not reported. The effect restarts with each selectedTab, so the
        // comparison always uses the current tab.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            val pageTab = tabs[page]
            if (pageTab != selectedTab) {
                onClickTab(pageTab)
            }
        }
    }

    Scaffold(
        topBar = {
            UserPageTopBar(
                titleRes = R.string.common_tab_01,
                subTitle = user?.nickname,
                onBack = onClickBack
            )
        },
        floatingActionButton = {
            if (isOwner) {
                // The button's visibility comes from the scroll state of whichever layout is in
                // use, and the button is composed only for the owner.
                ComicListAddButton(
                    if (isTablet) gridState.showButton() else listState.showButton(),
                    onClickCreate
                )
            }
        },
        containerColor = DrasaviaTheme.colors.background,
    ) { innerPadding ->
        CollapsingContent(
            avatarUrl = user?.avatarUrl,
            name = user?.nickname,
            avatarSizePx = 80.dp,
            avatarBorderWidthPx = 74.dp,
            avatarSpaceHeight = spaceConfig(16.dp, 24.dp),
            canExpand = {
                when {
                    // Expansion is allowed only when the active grid or list is already at its
                    // top, so the header comes back only after the posts are scrolled all the way
                    // up.
                    isTablet -> !gridState.canScrollBackward
                    else -> !listState.canScrollBackward
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // A tab click only animates the pager. The tab is reported later through settledPage
            // in the effect above, not from here.
            CustomScrollableTabRow(
                selectedTab,
                Modifier.background(DrasaviaTheme.colors.background)
            ) { tab ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(tab.ordinal)
                }
            }
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                val pageTab = tabs[page]
                // For other viewers, and on the owner's CREATED tab, any loaded slot counts, so an
                // empty page appears only when the paging source has no items at all.
                val shouldShowTimelineItems =
                    when {
                        // This mirrors the filter in addGridItems and addListItems. On the owner's
                        // tabs other than CREATED, the owner's own posts are hidden, so the empty
                        // page shows when no loaded item belongs to someone else and no further
                        // page remains to load. Only items already loaded in itemSnapshotList are
                        // checked.
                        isOwner && pageTab != UserPageTab.CREATED -> userPagePosts.itemSnapshotList.items.any { !it.user.isOwner } ||
                            !userPagePosts.loadState.append.endOfPaginationReached
                        else -> userPagePosts.itemCount > 0
                    }

                // The same refresh state applies to every page, so while loading each page shows
                // the progress view, and on error every page stays blank.
                when (timelineRefreshState) {

                    LoadState.Loading -> {
                        ProgressView(
                            Modifier
                                .padding(top = 78.dp)
                                .fillMaxWidth()
                        )
                    }

                    is LoadState.Error -> Unit

                    is LoadState.NotLoading -> when {
                        // Pages other than the selected one stay blank even when loaded, because
                        // the single post source holds only the selected tab's posts.
                        pageTab != selectedTab -> Unit
                        !shouldShowTimelineItems -> {
                            EmptyPage(
                                titleRes = pageTab.emptyTitle,
                                iconRes = R.drawable.ic_empty_content,
                                modifier = Modifier
                                    .padding(top = 78.dp)
                                    .padding(horizontal = sectionPaddingHorizontal())
                                    .fillMaxWidth()
                            )
                        }

                        // The fixed two-column grid is used on tablets and the single-column list
                        // elsewhere; both use the shared states that the effects reset and the FAB
                        // reads.
                        isTablet() -> {
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                state = gridState,
                                verticalArrangement = Arrangement.spacedBy(24.dp),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = sectionPaddingHorizontal()),
                            ) {
                                // showAddButton is true on the owner's non-CREATED tabs, which is
                                // where the owner's own posts are filtered out of the cells.
                                addGridItems(
                                    timelinePost = userPagePosts,
                                    showAddButton = isOwner && pageTab != UserPageTab.CREATED,
                                    onClickComicTimelinePost = onClickTimelinePost,
                                    onClickProfileIcon = onClickProfile,
                                    onClickComments = onClickComments,
                                    onClickLikes = onClickLike,
                                    onClickShares = onClickShare
                                )
                            }
                        }

                        else -> {
                            LazyColumn(
                                state = listState,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = sectionPaddingHorizontal())
                            ) {
                                // This gets the same showAddButton value as the grid, so both
                                // layouts filter the same posts.
                                addListItems(
                                    timelinePost = userPagePosts,
                                    showAddButton = isOwner && pageTab != UserPageTab.CREATED,
                                    onClickComicTimelinePost = onClickTimelinePost,
                                    onClickProfileIcon = onClickProfile,
                                    onClickComments = onClickComments,
                                    onClickLikes = onClickLike,
                                    onClickShares = onClickShare
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the title row of the common top bar from the optional nickname followed by the title
 * string, and forwards the bar's trailing action to onBack.
 */
@Composable
private fun UserPageTopBar(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    subTitle: String? = null,
    onBack: () -> Unit,
) {
    CommonTopBarContent(
        {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f, fill = false), each text takes only the space it needs but can
                // shrink to share a narrow row; the nickname is cut to one line with an ellipsis,
                // so the title text stays visible.
                subTitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f, fill = false),
                        color = DrasaviaTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DrasaviaTheme.typography.title
                    )
                }
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.weight(1f, fill = false),
                    color = DrasaviaTheme.colors.textPrimary,
                    style = DrasaviaTheme.typography.title
                )
            }
        },
        modifier,
        DrasaviaTheme.colors.background,
    ) { onBack() }
}

/**
 * Previews the screen with no user and empty paging data, so isOwner is false and no create button
 * is shown.
 */
@PreviewLightDark
@Composable
private fun UserPageScreenPreview(@PreviewParameter(provider = BooleanPreviewParameterProvider::class) isDarkMode: Boolean) {
    DrasaviaTheme(false) {
        // With zero items and not owner, the CREATED page reaches the empty-page branch once
        // refresh is no longer loading.
        UserPageScreen(
            user = null,
            selectedTab = UserPageTab.CREATED,
            userPagePosts = flowOf(PagingData.empty<TimeLinePost>()).collectAsLazyPagingItems(),
            onClickBack = {},
            onClickCreate = {},
            onClickProfile = {},
            onClickComments = {},
            onClickLike = { _, _, _ -> },
            onClickShare = { _, _ -> },
            onClickTimelinePost = {},
            onClickTab = {}
        )
    }
}
