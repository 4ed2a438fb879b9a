/*
 * Holds a user page's state (the selected tab, the target user id and the page owner) and turns it
 * into a paged post stream. Each distinct tab builds a fresh Pager. Its paging source reads the
 * user id when it is created and sets the page owner once its first page loads. The repository
 * combines that cached stream into the flow the page shows.
 */
package io.drasavia.ui.community.userpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.TimeLinePost
import io.drasavia.model.User
import io.drasavia.ui.community.common.SharedRepository
import io.drasavia.ui.community.userpage.component.UserPageTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UserPageViewmodel(private val repo: SharedRepository) : ViewModel() {

    /**
     * Stays null until a paging source reports its first page.
     */
    private val _pageOwner = MutableStateFlow<User?>(null)
    val pageOwner: StateFlow<User?> = _pageOwner

    /**
     * Read only when a paging source is created. Changing it alone doesn't rebuild the Pager, so
     * set it before the stream is first collected or a new source is made.
     */
    private val _userId = MutableStateFlow("")

    // 現在のタブの状態
    private val _selectedTab = MutableStateFlow(UserPageTab.CREATED)
    /**
     * Drives pagerFlow: the lowercased tab name becomes the source key, and flatMapLatest drops
     * the old Pager when it changes.
     */
    val selectedTab: StateFlow<UserPageTab> = _selectedTab


    // 送り返す値に差がある場合にdistinct
    // タブが変わるたびに新しいPagerを作り直す
    val pagerFlow: Flow<PagingData<TimeLinePost>> = selectedTab
        .map { it.name.lowercase() }
        .distinctUntilChanged()
        .flatMapLatest { data ->
            Pager(
                config = PagingConfig(
                    pageSize = ONE_PAGE_MAX_ITEM,
                    // 予備ページを控えめに
                    prefetchDistance = ONE_PAGE_MAX_ITEM - 8,
                    enablePlaceholders = false,
                    initialLoadSize = ONE_PAGE_MAX_ITEM,
                    maxSize = ONE_PAGE_MAX_ITEM * 7
                ),
                pagingSourceFactory = {
                    UserPagePagingSource(data, userId = _userId.value, onFirstPage = {
                        _pageOwner.value = it
                    })
                }
            ).flow
        }
        .cachedIn(viewModelScope)


    val userPageFlow = repo.combinedFlow(pagerFlow).cachedIn(viewModelScope)


    fun refreshTimeline() = repo.reloadTimelineFromMyPage()

    fun setTab(tab: UserPageTab) {
        _selectedTab.value = tab
    }

    fun setUserId(userId: String) {
        _userId.value = userId
    }

    fun toggleMyList(liked: Boolean, id: Int) {
        viewModelScope.launch {
            // Sends the inverted state, so a post currently liked (true) is sent as false.
            repo.toggleLike(!liked, id)
        }
    }

    companion object {
        /**
         * With 20, the prefetch distance is 12 items and at most 140 items (seven pages) stay in
         * memory.
         */
        private const val ONE_PAGE_MAX_ITEM = 20
    }
}
