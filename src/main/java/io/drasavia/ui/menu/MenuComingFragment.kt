/*
 * Shows a grid of coming-soon items loaded from the API path given in the fragment arguments.
 * onCreate reads the path, onCreateView inflates the binding, and onActivityCreated builds the
 * grid and its adapter. Each onResume, and each refresh from the adapter, calls getContent, which
 * refills the shared adapter and toggles the empty view. Those lifecycle methods must run first,
 * since getContent needs both the binding and the adapter.
 */
package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import io.drasavia.databinding.CellMenuComingBinding
import io.drasavia.databinding.LayoutRecyclerviewBinding
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ComingSoonItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.menu.adapter.MenuItemAdapter
import io.drasavia.ui.menu.adapter.MenuListener
import io.drasavia.ui.base.BaseFragment
import jp.drasavia.R

/**
 * 공개예정작:메인
 */
class MenuComingFragment : BaseFragment() {

    companion object

    /**
     * Stays null when no context is attached, and getContent then skips the list update.
     */
    var adapter: MenuItemAdapter<CellMenuComingBinding, ComingSoonItem>? = null
    lateinit var binding: LayoutRecyclerviewBinding
    /**
     * Becomes an empty string when the argument is missing, and is sent to the API unchanged.
     */
    private var apiPath = ""

    /**
     * Lets the adapter ask for a refresh, which reloads the whole list.
     */
    private val refreshListener = object : MenuListener {
        override fun onRefresh() {
            getContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            apiPath = getString("apiPath").orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutRecyclerviewBinding.inflate(layoutInflater, container, false).also {
            // Hidden until a response decides whether anything was loaded.
            it.emptyview.setVisible(false)
            it.emptyview.showIconEmptyState(
                R.drawable.ico_dizzy,
                R.string.no_contents,
                R.string.no_contents_message
            )
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cols = resources.getInteger(R.integer.menu_coming_soon_columns)
        val layoutManager = GridLayoutManager(context, cols)
        binding.recyclerview.addItemDecoration(SpaceItemDecoration(8.toPx, 20.toPx, cols))
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerviewBg.setPadding(20.toPx, 0, 20.toPx, 0)

        binding.recyclerview?.apply {
            this@MenuComingFragment.context?.let {
                // The adapter is set on the RecyclerView and kept in the fragment field as the
                // same instance, so getContent changes what is displayed.
                adapter = MenuItemAdapter<CellMenuComingBinding, ComingSoonItem>(it, listener = refreshListener).also {
                    this@MenuComingFragment.adapter = it
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes.
        getContent()
    }

    fun getContent() {
        // Requests a single page of up to 100 items, with no paging.
        Api.service.getListComingSoonModel(apiPath, pageSize = 100).sendWithMessage(
            {
                binding.recyclerview?.apply {
                    // Saving the layout state before swapping items and restoring it afterwards
                    // keeps the scroll position across a refresh.
                    val state = layoutManager?.onSaveInstanceState()
                    this@MenuComingFragment.adapter?.run {
                        items = it.data.comingSoons
                        layoutManager?.onRestoreInstanceState(state)
                        // A null list counts as 0, so both null and empty lists show the empty
                        // view.
                        binding.emptyview?.setVisible((it.data.comingSoons?.size ?: 0) == 0)
                        this.notifyDataSetChanged()
                    }
                }
            },
            { _, _, _ ->
                binding.emptyview?.setVisible(true)
            }
        )
    }
}
