/*
 * Shows one menu tab as a grid. onCreate reads the api path and list type from the arguments, and
 * onCreateView inflates the binding with its empty state. onActivityCreated picks the span count,
 * sets up the grid and requests the contents. A successful response goes to ContentsLoadCallback,
 * which installs the paged adapter; paging then reports item counts back through contentItemSize.
 */
package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import io.drasavia.R
import io.drasavia.databinding.LayoutNestedScrollviewBinding
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper

class MenuAdapter : BaseFragment() {

    lateinit var binding: LayoutNestedScrollviewBinding
    var apiPath: String = ""
    var listUiType: String = ""

    fun contentItemSize(size: Int?) {
        // The empty view shows only for a count of exactly 0; null or any positive count hides it.
        binding.emptyview.isVisible = size?.takeIf { it == 0 } != null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            BubbleHelper.hideLoading() }
        // Every type other than "daily", an empty one included, uses the non-daily span count and
        // spacing.
        val notDaily = listUiType != "daily"
        val spanCount = when (notDaily) {
            true -> resources.getInteger(R.integer.grid_spancount_menu_not_daily)
            else -> resources.getInteger(R.integer.grid_spancount_menu)
        }
        val manager = GridLayoutManager(context, spanCount)
        manager.spanSizeLookup = ContentSpanSizeLookup(this, spanCount)
        binding.apply {
            recyclerview.addItemDecoration(GridSpacingDecoration(notDaily, spanCount))
            recyclerview.layoutManager = manager
        }
        // Any failure passed to the error callback is treated as an empty list and shows the empty
        // view.
        Api.service.getListContentModel(apiPath, pageSize = 100)
            .sendWithMessage(
                ContentsLoadCallback(this, notDaily),
                { _, _, _ -> contentItemSize(0) }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            apiPath = it.getString("apiPath").orEmpty()
            listUiType = it.getString("listUiType").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutNestedScrollviewBinding.inflate(layoutInflater, container, false)
        binding.emptyview.showIconEmptyState(
            R.drawable.img_notlist,
            R.string.it_empty,
            R.string.it_empty_msg
        )
        return binding.root
    }
}
