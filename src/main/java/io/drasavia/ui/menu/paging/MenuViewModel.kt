package io.drasavia.ui.menu.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import io.drasavia.model.TopBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MenuViewModel(
    pageSize: Int,
    menuPagingSource: () -> MenuPagingSource,
    banner: TopBanner?
) : ViewModel() {

    /**
     * The factory builds a new source for every refresh, as Paging 3 never reuses one.
     */
    val pagingData: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = pageSize),
        pagingSourceFactory = { menuPagingSource() }
    ).flow
        .map { data ->
            val mapped: PagingData<Any> = data.map { it }
            // A top banner, if there is one, goes in as the header item.
            if (banner != null) mapped.insertHeaderItem(item = TopBannerMenuItem(banner)) else mapped
        }
        .cachedIn(viewModelScope)
}
