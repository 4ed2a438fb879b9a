/*
 * Defines a 24dp timeline icon tinted from the theme, and a Compose preview that renders
 * TimelineScreen with a single post. The preview wraps one TimeLinePost in a PagingData and
 * collects it as lazy paging items. It then fills each TimelineScreen callback with an empty
 * private function whose parameter list fits that callback's type.
 */
package io.drasavia.ui.community.timeline

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.R
import io.drasavia.model.SnsData
import io.drasavia.model.TimeLinePost
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.coroutines.flow.flowOf

@Composable
fun TimelineIcon() {
    // A null contentDescription makes accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(id = R.drawable.ico_timeline_default),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = DrasaviaTheme.colors.iconTint
    )
}

// ============================================================================
// MOCK DATA FOR PREVIEWS
// ============================================================================


@Composable
@Preview
internal fun TimelineScreenPreview() {
    // flowOf emits one PagingData built from a fixed list, so the screen shows exactly one post
    // and has no further page to load.
    val pagingData = flowOf(
        PagingData.from(listOf(TimeLinePost.mock()))
    ).collectAsLazyPagingItems()
    TimelineScreen(
        bannerImageUrl = null,
        bannerAspectRatio = 2f,
        items = pagingData,
        selectedSort = SortType.NEW,
        onUserIconClick = ::onRetryClick,
        onCloseClick = ::onBackClick,
        onBannerClick = null,
        onSortSelected = ::onSortSelected,
        onUserIconClickWithId = ::onSearchQueryChanged,
        onCommentClick = ::onItemViewed,
        onLikeToggled = ::onFilterChanged,
        onShareClick = ::onPostClick,
        onComicListClick = ::onLikeClick,
        onCreateListClick = ::onScrollEnd,
    )
}

/**
 * These functions do nothing, so only their signatures matter: each must fit the callback it is
 * passed to. For example, this one takes (Boolean, Int, Int) for onLikeToggled.
 */
private fun onFilterChanged(isActive: Boolean, id: Int, adapterPosition: Int) { }
private fun onSortSelected(sortType: SortType) { }
private fun onSearchQueryChanged(s: String?) { }
private fun onLikeClick(position: Int) {  }
private fun onPostClick(position: Int, sns: SnsData) {  }
private fun onRetryClick() {  }
private fun onCommentClick() { }
private fun onBackClick() { }
private fun onItemViewed(position: Int) { }
private fun onScrollEnd() { }
