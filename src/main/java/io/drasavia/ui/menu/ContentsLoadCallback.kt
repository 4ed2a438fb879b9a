/*
 * Turns a loaded contents model into a paged grid: it builds a paging source factory and a view
 * model, puts a fresh paging adapter on the owner's recycler view and collects pages into that
 * adapter within the owner's lifecycle scope.
 */
package io.drasavia.ui.menu

import androidx.lifecycle.lifecycleScope
import io.drasavia.core.Config
import io.drasavia.model.ContentsModel
import io.drasavia.ui.menu.paging.MenuPagingAdapter
import io.drasavia.ui.menu.paging.MenuPagingSource
import io.drasavia.ui.menu.paging.MenuPagingViewModel
import kotlinx.coroutines.launch

class ContentsLoadCallback(private val owner: MenuAdapter, private val notDaily: Boolean) : (ContentsModel) -> Unit {
    override fun invoke(model: ContentsModel) {
        // Ranking lists load 200 items per page; every other list type uses the configured page
        // size.
        val pageSize = if (owner.listUiType == "ranking") 200 else Config.pagedListPageSize
        val source = { MenuPagingSource(
            pageSize = pageSize,
            listUiType = owner.listUiType,
            apiPath = owner.apiPath,
            contentCountListener = owner::contentItemSize
        ) }
        val viewModel = MenuPagingViewModel(
            pageSize = pageSize,
            source = source,
            topBanner = model.data.topBanner
        )
        val adapter = MenuPagingAdapter(isList = notDaily)
        owner.binding.recyclerview.adapter = adapter
        owner.lifecycleScope.launch {
            viewModel.collectContents(adapter)
        }
    }
}
