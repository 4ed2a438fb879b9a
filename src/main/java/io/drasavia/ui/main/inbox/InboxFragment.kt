/*
 * Shows one pager page per CategoriesInbox value under a tab bar and keeps the tab badges in step
 * with flags in AppPreference. onCreateView inflates the binding, then onActivityCreated fills
 * InboxPageAdapter, wires the tabs, picks the start page and registers the INBOX_BADGE and
 * MAIN_SCHEME receivers. Each page change clears that tab's flag, calls lcs, stores the index in
 * currentPageHistory and dispatches INBOX_BADGE, whose receiver redraws the badges.
 */
package io.drasavia.ui.main.inbox

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.CategoriesInbox
import io.drasavia.databinding.FragmentViewpagerBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.isVisible
import io.drasavia.library.extensions.pageChangeListener
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ComponentItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment

class InboxFragment(
        var schemeType: String = ""
) : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentViewpagerBinding

    /**
     * Positions 0 to 2 clear the gift, message and mission flags; lcs gets that entry's code, or
     * null past the end, so position 5 clears nothing and sends null.
     */
    fun checkBadgeAndLCS(position: Int) {
        when (position) {
            0 -> AppPreference.badgeGettableGift = false
            1 -> AppPreference.badgeGettableMessage = false
            2 -> AppPreference.badgeGettableMission = false
        }
        lcs(LCS.INBOX, value = CategoriesInbox.values().getOrNull(position)?.code)
    }

    /**
     * getTabAt returns null before setupWithViewPager has built the tabs, so a call made earlier
     * changes no badge.
     */
    fun checkInboxBadgeIcon() {
        if (AppPreference.badgeGettableGift) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(0)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(0)?.removeBadge()
        }
        if (AppPreference.badgeGettableMessage) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(1)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(1)?.removeBadge()
        }
        if (AppPreference.badgeGettableMission) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(2)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(2)?.removeBadge()
        }
    }

    /**
     * Only the String half of the pair is used, as a category code.
     */
    fun mainSchemeListener(pair: Pair<Int, String>) = setCurrentPage(pair.second)

    class InboxPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        // The setter turns null or an empty list into one placeholder item, so an assignment
        // leaves getCount at least 1; the initial list and its add calls bypass the setter.
        var mCategories: ArrayList<ComponentItem>? = arrayListOf()
            set(value) {
                field =
                        if (value == null || value.isEmpty()) {
                            arrayListOf(ComponentItem("", "", 0))
                        } else {
                            value
                        }
            }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return mCategories?.size ?: 0
        }

        // Positions above 2 fall back to a gift page, still given that position's category code.
        override fun getItem(position: Int): Fragment {
            val type = mCategories?.get(position)?.code
            return when (position) {
                0 -> GiftFragment.newInstance(type)
                1 -> MessageFragment.newInstance(type)
                2 -> MissionFragment.newInstance(type)
                else -> GiftFragment.newInstance(type)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // With a single category the tab gets an empty title.
            return if (mCategories != null && mCategories!!.size > 1) {
                mCategories!![position].label ?: ""
            } else {
                ""
            }
        }

        // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged.
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * The listener is attached before the adapter and the start page is chosen after both, so a
     * change to the start page goes through the listener; badges are drawn only once the tabs
     * exist.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.fragmentAppbar.appbarTitle.setText(R.string.title_inbox)
        binding.fragmentAppbar.appbar.c()

        val fragmentManager: FragmentManager = childFragmentManager
        val adapter = InboxPageAdapter(fragmentManager)
        CategoriesInbox.values().forEachIndexed { index, categoriesInbox ->
            adapter.mCategories?.add(
                    ComponentItem(
                            code = categoriesInbox.code,
                            label = categoriesInbox.label,
                            index = index
                    )
            )
        }
        // Keeping as many off-screen pages as there are pages leaves every category fragment alive
        // while switching tabs.
        binding.viewpager.offscreenPageLimit = adapter.count
        binding.viewpager.pageChangeListener {
            checkBadgeAndLCS(it)
            currentPageHistory = it
            // Only the first page shows the left appbar text; the else branch leaves
            // appbarItemText unchanged.
            if (it > 0) {
                binding.fragmentAppbar.appbarItemText.isVisible = false
                binding.fragmentAppbar.appbarItemTextLeft.isVisible = false
            }else{
                binding.fragmentAppbar.appbarItemTextLeft.isVisible = true
            }
            dispatcherEvent("PAGE_SELECTED", CategoriesInbox.values().getOrNull(it)?.code)
            dispatcherEvent("INBOX_BADGE")
        }
        binding.viewpager.adapter = adapter

        binding.fragmentAppbar.appbarTabbar.visibility = View.VISIBLE
        binding.fragmentAppbar.appbarTabbar.tabMode = TabLayout.MODE_SCROLLABLE
        binding.fragmentAppbar.appbarTabbar.tabGravity = TabLayout.GRAVITY_START
        binding.fragmentAppbar.appbarTabbar.setupWithViewPager(binding.viewpager)

        checkInboxBadgeIcon()

        // A non-empty schemeType selects the page by category code; otherwise the index kept in
        // currentPageHistory is restored.
        if (schemeType.isNotEmpty()) {
            setCurrentPage(schemeType)
        } else {
            binding.viewpager.currentItem = currentPageHistory
        }

        addEventReceiver("INBOX_BADGE", ::checkInboxBadgeIcon)
        addEventReceiver("MAIN_SCHEME", ::mainSchemeListener)
        // On failure only code 304 with a non-empty message shows a toast, and any exception from
        // showToast is printed, not thrown.
        Api.service.getDistributionRecovery().sendWithMessage({
        }) { _, code, message ->
            if (code == 304 && message.isNotEmpty()) {
                try {
                    showToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag and calls lcs again for the visible page on every resume.
        checkBadgeAndLCS(binding.viewpager.currentItem)
    }

    /**
     * Each matching code sets the page, so with duplicate codes the last match wins and an unknown
     * code leaves the page unchanged.
     */
    fun setCurrentPage(type: String) {
        CategoriesInbox.values().forEachIndexed { index, categoriesInbox ->
            if (categoriesInbox.code == type) {
                binding.viewpager.currentItem = index
            }
        }
    }

    companion object{
        /**
         * Kept in the companion, so every InboxFragment instance shares it and it outlives a
         * single fragment.
         */
        private var currentPageHistory = 0
    }
}
