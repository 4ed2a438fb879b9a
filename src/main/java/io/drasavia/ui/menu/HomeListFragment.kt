/*
 * Shows a home-style tab as a vertical list of sections. onCreate reads the api path from the
 * arguments, and onCreateView inflates the binding with an empty state. onActivityCreated then
 * sets up the list and requests the home model. The response fills the adapter, toggles the empty
 * view and opens home popups.
 */
package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.databinding.LayoutRecyclerviewBinding
import io.drasavia.library.extensions.isVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.HomeModel
import io.drasavia.network.Api
import io.drasavia.ui.component.BannerPopupDialog
import io.drasavia.ui.main.home.HomeAdapter
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class HomeListFragment : BaseFragment() {

    lateinit var binding: LayoutRecyclerviewBinding
    /**
     * Filled from the "apiPath" argument; it stays empty when no such argument is given.
     */
    var apiPath: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerview.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@HomeListFragment.context)
            addItemDecoration(SpaceItemDecoration(20.toPx, 14.toPx))
        }
        // The request is sent only after the layout manager and decoration are set. setHome runs
        // with the response and reads binding, so onCreateView must already have run.
        Api.service.getListHomeModel(this@HomeListFragment.apiPath).send({ setHome(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            apiPath = it.getString("apiPath").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutRecyclerviewBinding.inflate(layoutInflater, container, false)
        // The empty state stays hidden until a response shows there are no sections.
        binding.emptyview.isVisible = false
        binding.emptyview.showIconEmptyState(
            R.drawable.img_notlist,
            R.string.it_empty,
            R.string.it_empty_msg
        )
        return binding.root
    }

    /**
     * Shows the sections of the home list and opens the popups marked for the home area.
     */
    private fun setHome(homeModel: HomeModel) {
        // Without an attached context, no sections are shown and no popups open.
        context?.let { context ->
            val adapter = HomeAdapter(context)
            binding.recyclerview.adapter = adapter
            adapter.addItemList(homeModel.data.sections)
            // Shown only when the sections list exists and is empty; a null list compares as
            // false, so the empty view stays hidden.
            binding.emptyview?.setVisible(homeModel.data.sections?.size == 0)
            // Only popups whose area is "home_popup" and that have enableOpenPopup set are opened,
            // each in its own dialog; a null popups list opens none.
            activity?.let { activity ->
                homeModel.data.popups?.filter { it.area == "home_popup" }
                    ?.forEach { bannerItem ->
                        if (bannerItem.enableOpenPopup) {
                            BannerPopupDialog(activity, true).apply {
                                this.activity = activity
                                this.bannerItem = bannerItem
                            }.show()
                        }
                    }
            }
        }
    }
}
