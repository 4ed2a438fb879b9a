package io.drasavia.ui.menu.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import io.drasavia.model.TopBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * Pages one menu list out of the sources [source] builds, a new one for every refresh; the top
 * banner, when there is one, leads the list.
 */
class MenuPagingViewModel(
    pageSize: Int,
    private val source: () -> MenuPagingSource,
    private val topBanner: TopBanner?
) {

    val contents: Flow<PagingData<MenuPagingItem>> = Pager(
        config = PagingConfig(pageSize = pageSize),
        pagingSourceFactory = { source() }
    ).flow.map { data ->
        val items: PagingData<MenuPagingItem> = data.map { ContentMenuItem(it) }
        if (topBanner != null) items.insertHeaderItem(item = TopBannerMenuItem(topBanner)) else items
    }

    suspend fun collectContents(adapter: MenuPagingAdapter) {
        contents.collectLatest { adapter.submitData(it) }
    }
}
