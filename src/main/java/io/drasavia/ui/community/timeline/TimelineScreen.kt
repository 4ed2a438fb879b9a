package io.drasavia.ui.community.timeline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.res.painterResource
import io.drasavia.R
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import io.drasavia.model.SnsData
import io.drasavia.model.TimeLinePost
import io.drasavia.ui.community.common.ComicListAddButton
import io.drasavia.ui.community.common.ComicPostItem
import io.drasavia.ui.community.common.showButton

/**
 * The timeline of users' comic lists: an optional banner, the sort chips and the posts; a button
 * creates a list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimelineScreen(
    bannerImageUrl: String?,
    bannerAspectRatio: Float,
    items: LazyPagingItems<TimeLinePost>,
    selectedSort: SortType,
    onUserIconClick: () -> Unit,
    onCloseClick: () -> Unit,
    onBannerClick: (() -> Unit)?,
    onSortSelected: (SortType) -> Unit,
    onUserIconClickWithId: (String?) -> Unit,
    onCommentClick: (Int) -> Unit,
    onLikeToggled: (Boolean, Int, Int) -> Unit,
    onShareClick: (Int, SnsData) -> Unit,
    onComicListClick: (Int) -> Unit,
    onCreateListClick: () -> Unit,
) {
    val posts = items
    // This one list state drives both the scrolling list and whether the add button is visible.
    val listState = rememberLazyListState()
    // The content padding from Scaffold keeps the list clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onCloseClick) { Icon(painterResource(R.drawable.ic_close), contentDescription = null) }
                },
                actions = {
                    IconButton(onClick = onUserIconClick) { Icon(painterResource(R.drawable.default_avatar), contentDescription = null) }
                }
            )
        },
        floatingActionButton = {
            ComicListAddButton(visible = listState.showButton(), onClickCreate = onCreateListClick)
        }
    ) { padding ->
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(padding)) {
            // The banner row exists only when a url is given. Its height comes from the width and
            // bannerAspectRatio.
            if (bannerImageUrl != null) {
                item {
                    AsyncImage(
                        model = bannerImageUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(bannerAspectRatio)
                            .let { m -> onBannerClick?.let { m.clickable(onClick = it) } ?: m }
                    )
                }
            }
            // The sort chips are a single list item holding a LazyRow, so they scroll away with
            // the posts.
            item {
                LazyRow(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Chips appear in SortType declaration order, and only the one equal to
                    // selectedSort is marked selected.
                    this.items(SortType.values().toList()) { sort ->
                        FilterChip(
                            selected = sort == selectedSort,
                            onClick = { onSortSelected(sort) },
                            label = { Text(stringResource(sort.label)) },
                            modifier = Modifier.padding(end = 8.dp)
                        )
                    }
                }
            }
            // Reading posts[index] lets paging load further pages as the list nears its end. A
            // null placeholder renders nothing.
            this.items(count = posts.itemCount) { index ->
                posts[index]?.let { post ->
                    ComicPostItem(
                        timeLinePost = post,
                        modifier = Modifier.clickable { onComicListClick(post.id) },
                        onClickProfile = { onUserIconClickWithId(post.user.userId) },
                        onClickComments = { onCommentClick(post.id) },
                        onClickLike = onLikeToggled,
                        onClickShare = { onShareClick(post.id, post.sns) }
                    )
                }
            }
            // One spinner at the end of the list covers both refresh and append. During the first
            // load it sits right under the chips.
            if (posts.loadState.append is LoadState.Loading || posts.loadState.refresh is LoadState.Loading) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
