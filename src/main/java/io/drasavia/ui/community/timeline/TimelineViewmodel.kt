/*
 * Holds the timeline screen's paged posts, sort choice and banner list for the UI to collect.
 * setSort updates the sort flow, which maps to a query string and drops repeats. Through
 * transformLatest, a new string cancels the running Pager and starts a new one. Each
 * TimelinePagingSource reports banners from its first page into the banner flow. The paged flow is
 * cached in viewModelScope, combined with SharedRepository state and cached again as timeline.
 */
package io.drasavia.ui.community.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.model.TimeLinePost
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.community.common.SharedRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class TimelineViewmodel(
    private val repo: SharedRepository
) : ViewModel() {

    /** 배너 리스트 */
    private val _banners = MutableStateFlow<List<BannerItem>>(emptyList())
    /**
     * Written only by the current paging source's first-page callback, so the previous banners
     * stay until a new first page loads.
     */
    val banners: StateFlow<List<BannerItem>> = _banners

    /** 정렬 상태 */
    private val _selectedSort = MutableStateFlow(SortType.NEW)
    /**
     * NEW becomes a null sortType for the paging source and other values become their lowercase
     * name, so reselecting the current sort does not restart paging.
     */
    val selectedSort: StateFlow<SortType> = _selectedSort

    /** 마이페이지에서 오는 재로드 신호 */
    val reloadTimelineFromMyPage = repo.reloadTimelineFromMyPage

    /**
     * 기본 Pager Flow (배너 포함 X)
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagerFlow: Flow<PagingData<TimeLinePost>> =
        selectedSort
            .map { sort -> sort.takeIf { it != SortType.NEW }?.name?.lowercase() }
            .distinctUntilChanged()
            .transformLatest { sort ->
                emitAll(
                    Pager(
                        config = PagingConfig(
                            pageSize = ONE_PAGE_MAX_ITEM,
                            prefetchDistance = 12,
                            enablePlaceholders = false,
                            initialLoadSize = ONE_PAGE_MAX_ITEM,
                            maxSize = 140
                        ),
                        pagingSourceFactory = {
                            TimelinePagingSource(
                                sortType = sort,
                                onFirstPageBanners = { fetched ->
                                    _banners.value = fetched
                                }
                            )
                        }
                    ).flow
                )
            }
            .cachedIn(viewModelScope)

    /**
     * 저장소 상태가 결합된 최종 Flow
     */
    val timeline: Flow<PagingData<TimeLinePost>> =
        repo.combinedFlow(pagerFlow)
            .cachedIn(viewModelScope)
        
    /**
     * Setting the value already held emits nothing, since StateFlow ignores equal values.
     */
    fun setSort(sort: SortType) {
        _selectedSort.value = sort
    }

    fun toggleMyList(liked: Boolean, id: Int) {
        viewModelScope.launch {
            // Sends the inverse of liked, so liked = true sends false; the launch is tied to
            // viewModelScope and is cancelled when the view model is cleared.
            repo.toggleLike(!liked, id)
        }
    }

    companion object {
        /**
         * Used as both the page size and the initial load size, so the first request matches later
         * ones; with maxSize 140, up to seven such pages stay in memory.
         */
        private const val ONE_PAGE_MAX_ITEM = 20
    }
    
}
