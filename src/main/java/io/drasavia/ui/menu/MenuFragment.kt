package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.databinding.FragmentViewpagerBinding
import io.drasavia.library.extensions.isVisible
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.MenuModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment

/**
 * A menu of content lists in tabs: the Daily tab of the main screen and the `menu/{keyword}` and
 * `all_comic/daily` schemes. Arguments: intentTitle, intentKeyword (the menu path), intentItemCode
 * (the tab to open) and fromBottomNav (no back button).
 */
class MenuFragment : BaseFragment() {

    lateinit var binding: FragmentViewpagerBinding
    /**
     * An empty title is replaced by the menu holder's title from the response in setMenu.
     */
    var intentTitle: String = ""
    var intentKeyword: String = ""
    var intentItemCode: String = ""
    var fromBottomNav: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            intentTitle = it.getString("intentTitle").orEmpty()
            intentKeyword = it.getString("intentKeyword").orEmpty()
            intentItemCode = it.getString("intentItemCode").orEmpty()
            fromBottomNav = it.getBoolean("fromBottomNav", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentViewpagerBinding.inflate(inflater, container, false)
        binding.emptyview.isVisible = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.fragmentAppbar.appbarTitle.text = intentTitle
        // Opened from a scheme the screen stands alone, so it gets a back button.
        binding.fragmentAppbar.appbarItemLeft.isVisible = !fromBottomNav
        binding.fragmentAppbar.appbarItemLeft.safeClick { activity?.onBackPressed() }
        getMenu()
    }

    fun getMenu() {
        // A failed request goes to the companion's onMenuEvent with this fragment.
        Api.service.getMenu(intentKeyword).sendWithMessage(
            { setMenu(it) },
            { url, code, message -> onMenuEvent(this, url, code, message) }
        )
    }

    fun setMenu(model: MenuModel) {
        // The response can arrive after the fragment is detached; binding and childFragmentManager
        // are used only while it is added.
        if (!isAdded) return
        val menu = model.data.menu
        if (intentTitle.isEmpty()) binding.fragmentAppbar.appbarTitle.text = menu.holder.title
        // sortedBy is stable, so items with equal sort values keep the server's order.
        val items = menu.items.sortedBy { it.sort }
        binding.emptyview.isVisible = items.isEmpty()
        // childFragmentManager makes the tab fragments children of this fragment.
        binding.viewpager.adapter = MenuTabPagerAdapter(childFragmentManager, items)
        binding.fragmentAppbar.appbarTabbar.apply {
            // One tab hides the tab bar, and so do zero tabs, when the empty view shows instead.
            visibility = if (items.size > 1) View.VISIBLE else View.GONE
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
            setupWithViewPager(binding.viewpager)
        }
        // The tab named by the scheme opens first; an unknown code leaves the first tab.
        items.indexOfFirst { it.code == intentItemCode }.takeIf { it >= 0 }?.let {
            // Set after the adapter and tabs are attached, since the page must exist before it can
            // be selected.
            binding.viewpager.currentItem = it
        }
    }

    companion object {
        /** EmptyActivity builds its fragment through this (the FRAGMENT extra of the menu and all_comic/daily schemes). */
        @JvmStatic
        fun newInstance(bundle: Bundle?): MenuFragment = MenuFragment().apply { arguments = bundle }

        /**
         * The menu request failed: the empty view shows, with the server's message when it has one.
         */
        @JvmStatic
        fun onMenuEvent(fragment: MenuFragment, url: String, code: Int, message: String) {
            // Same guard as setMenu: a failure reported after detaching touches no views.
            if (!fragment.isAdded) return
            fragment.binding.emptyview.isVisible = true
            if (message.isNotEmpty()) fragment.showToast(message)
        }
    }
}
