/*
 * Builds the home screen: a collapsing app bar with a top banner, an optional scrollable menu tab
 * bar and a list of sections loaded from the home API. On creation it styles the app bar, then
 * asks for the language list; if the current language offers several provided services a
 * HomeAppBar is installed to drive loading, otherwise getContent loads the default "all_comic"
 * home. setContent fills the banner, list, menu tabs and popups, then sets isReadyComplete, which
 * the scroll listener needs before it will switch the bar to its collapsed look. isReadyMenu keeps
 * tab callbacks inactive while setHomeMenu rebuilds the tabs.
 */
package io.drasavia.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.analyticsEvent
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.analysis.screenEvent
import io.drasavia.databinding.CellHomeMenuBinding
import io.drasavia.databinding.FragmentHomeBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.visible
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.HomeModel
import io.drasavia.model.item.MenuItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.ui.component.PopupDialog
import io.drasavia.ui.main.home.item.HomeTopBannerView
import io.drasavia.utils.openScheme
import jp.drasavia.R
import util.DpConverter

/**
 * schemeType is handed to HomeAppBar together with the provided services when the novel-enabled
 * path is taken.
 */
class HomeFragment(
    var schemeType: String = ""
) :
    BaseFragment() {

    enum class Area {
        home_popup
    }

    lateinit var binding: FragmentHomeBinding
    /**
     * False while tabs are being rebuilt, so tab selections fired by addTab do not open a scheme.
     */
    var isReadyMenu = false
    private var homeMenuItems: List<MenuTabItem>? = null
    /**
     * Set only at the end of setContent; until then the scroll listener keeps appbarPositionTop
     * false.
     */
    var isReadyComplete: Boolean = false
    /**
     * True when the app bar is nearly collapsed and content is ready; drives logo, button colour
     * and HomeAppBar state.
     */
    var appbarPositionTop = false
    /**
     * Created only when the language offers more than one provided service; stays null otherwise,
     * making mainSchemeListener a no-op.
     */
    var homeAppBar: HomeAppBar? = null

    fun getContent(contentCategory: String = "all_comic") {
        context?.let {
            LoadingIndicator.show(it, 10000L)
        }
        // Stored so onResume can log the same provided service later.
        AppPreference.providedServiceCode = contentCategory
        lcs(LCS.HOME, providedService = contentCategory)
        // Only the success callback is given, so the loading indicator is hidden only when
        // setContent runs with a context.
        send(Api.service.getHome(contentCategory), {
            setContent(it)
        })
    }

    /**
     * Registered under "MAIN_SCHEME"; reacts only to events aimed at the home tab, passing the
     * second value on to HomeAppBar.
     */
    fun mainSchemeListener(pair: Pair<Int, String>) {
        if (pair.first == R.id.navigation_home) {
            homeAppBar?.getHomeContent(pair.second)
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Let the window content be laid out within the entire screen.
        this.activity?.window?.attributes?.apply {
            flags = this.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        }.also { layoutParams ->
            activity?.window?.attributes = layoutParams
        }

        // Reset so the collapsed-bar logo cannot appear before fresh content has been set.
        isReadyComplete = false
        binding.appbar.apply {
            visibleLogo = false
            setButton(isStore = true, isFull = true, buttonColor = R.color.white, isBottomWhite = true)
        }
        binding.appbarKeyvisual.visibility = View.VISIBLE
        // Pinned so the key visual stays in place while the toolbar collapses.
        CollapsingToolbarLayout.LayoutParams(binding.appbarKeyvisual.layoutParams).apply {
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        }.also {
            binding.appbarKeyvisual.layoutParams = it
            binding.appbarKeyvisual.requestLayout()
        }
        binding.appbarTabbar?.apply {
            // Height 0 and a transparent colour hide the selection indicator entirely.
            setSelectedTabIndicatorHeight(0)
            setSelectedTabIndicatorColor(android.R.color.transparent.toColorFromRes)
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_CENTER
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.tag?.let {
                        clickHomeMenu(it)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // Reselecting the current tab runs the same handler, so tapping it again reopens
                // its scheme.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.tag?.let {
                        clickHomeMenu(it)
                    }
                }

            })
        }

        activity?.also { _activity ->
            (_activity as? BaseActivity)?.also {
                it.setStatusBarColor(it.getColorFromRes(R.color.bg_base))
                binding.appbarCollapsing.setContentScrimColor(it.getColorFromRes(R.color.bg_base))
            }
        }

        binding.recyclerview.apply {
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@HomeFragment.context)
            // The second spacing value is 14dp only when the test home menu is enabled, otherwise
            // 0.
            addItemDecoration(SpaceItemDecoration(20.toPx, if (RemoteConfigSet.isTestHomeMenu()) 14.toPx else 0))
        }

        send(Api.service.getLanguage(), {
            // True only when a language whose code matches the stored one offers more than one
            // provided service.
            val enableNovel = it.data.language.any { language ->
                language.code == AppPreference.languageCode && language.providedService.size > 1
            }
            binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // verticalOffset runs from 0 down to minus totalScrollRange; with a range of
                    // 300 and an offset of -250 the remaining 50 is below 100, so the bar counts
                    // as at the top.
                    val positionTop = ((appBarLayout?.totalScrollRange ?: 0) + verticalOffset) < (100)
                    if (positionTop == appbarPositionTop) {
                    } else {
                        // Stays false before content is ready, so the branch keeps re-running on
                        // each offset until isReadyComplete turns true.
                        appbarPositionTop = positionTop && isReadyComplete
                        binding.appbar.apply {
                            // The logo shows only when collapsed and not in novel mode, where
                            // HomeAppBar supplies its own header.
                            visibleLogo = appbarPositionTop && !enableNovel
                            setButton(isStore = !appbarPositionTop, isFull = true, buttonColor = if (appbarPositionTop) R.color.gray010 else R.color.white, isBottomWhite = true)
                        }
                        binding.appbarCustomLayout.visible = !binding.appbar.visibleLogo
                        homeAppBar?.setPositionTop(appbarPositionTop)
                    }
                }

            })
            // With several services HomeAppBar takes over loading; otherwise the default category
            // is fetched here, and the failure callback also falls back to it.
            if (enableNovel) {
                it.data.language.filter {
                    it.code == AppPreference.languageCode
                }.getOrNull(0)?.also { language ->
                    homeAppBar = HomeAppBar(this@HomeFragment)
                    homeAppBar?.let { homeAppBar ->
                        binding.appbar.customAppbar = homeAppBar
                    }
                    homeAppBar?.setProvidedService(language.providedService, schemeType)
                }
            } else {
                getContent()
            }

        }, {
            getContent()
        })
        addEventReceiver("MAIN_SCHEME") {
            mainSchemeListener(it)
        }

        screenEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // An empty stored code falls back to "all_comic", the same default getContent uses.
        val providedServiceCode = if (AppPreference.providedServiceCode.isNotEmpty()) AppPreference.providedServiceCode else "all_comic"
        lcs(LCS.HOME, providedService = providedServiceCode)
        screenEvent()
        binding.appbar.apply {
            // Restores the button colour matching the current collapsed state.
            setButtonColor(if (appbarPositionTop) R.color.gray010 else R.color.white)
        }
    }

    @SuppressLint("ResourceAsColor")
    fun setContent(model: HomeModel) {
        context?.also { _context ->

            LoadingIndicator.hide()

            binding.appbarKeyvisual.removeAllViews()
            binding.appbarKeyvisual.addView(HomeTopBannerView(_context, model.data.topBanner))
            // A new adapter per call discards sections from any earlier load.
            val homeAdapter = HomeAdapter(_context)
            binding.recyclerview.adapter = homeAdapter
            // In test-menu mode the menu becomes tabs above the list; otherwise its items are
            // passed into the adapter with the sections.
            if (RemoteConfigSet.isTestHomeMenu()) {
                homeAdapter.addItemList(model.data.sections)
                binding.appbarTabbar.visible = false
                // Tabs are cleared and hidden first; setHomeMenu shows them again only if the menu
                // has items.
                binding.appbarTabbar.removeAllTabs()
                setHomeMenu(model.data.menuItem)
            } else {
                homeAdapter.addItemList(model.data.sections, model.data.menuItem?.items)
            }

            activity?.also { activity ->
                model.data
                    ?.popups
                    ?.filter {
                        it.area == "home_popup"
                    }?.forEach {
                        // Every matching popup that is enabled, or any popup in debug display
                        // mode, opens its own dialog, so several may stack.
                        if (it.enableOpenPopup || AppPreference.isDebugPopupBannerDisplayMode) {
                            PopupDialog(activity, it).show()
                        }
                    }
            }

            // Set last so the scroll listener can now switch to the collapsed look.
            isReadyComplete = true

        }
    }

    fun setHomeMenu(menu: MenuItem?) {
        // Cleared before addTab, because adding the first tab selects it and fires onTabSelected;
        // with the flag false that selection opens nothing.
        isReadyMenu = false
        menu?.also { menuItem ->
            if (menuItem.items.size > 0) {
                binding.appbarTabbar?.apply tabbar@{
                    removeAllTabs()
                    // Keeps the items the current tabs were built from.
                    homeMenuItems = menuItem.items
                    menuItem.items.forEach {
                        val view = CellHomeMenuBinding.inflate(layoutInflater).root
                        newTab().apply {
                            this.text = it.label
                            // The tag carries the MenuTabItem that clickHomeMenu later checks for.
                            this.tag = it
                        }.also {
                            addTab(it)
                        }
                    }
                    layoutParams.apply {
                        // The tab bar height is fixed to 44dp converted to pixels; isReadyMenu
                        // turns true only once every tab exists.
                        height = DpConverter.toPx(this@tabbar, 44)
                        isReadyMenu = true
                    }
                    tabMode = TabLayout.MODE_SCROLLABLE
                    visibility = View.VISIBLE
                }
            }
        }

    }

    /** 홈화면 메뉴 선택 */
    fun clickHomeMenu(item: Any) {
        (unduplicateState(500) {
            // Ignores tags that are not MenuTabItem and any selection made before the menu is
            // ready.
            if (item is MenuTabItem && isReadyMenu) {
                nclick(NClick.HOME_MENU, keyword = item.code)
                // The same item code is logged to both analytics systems before the scheme is
                // opened.
                analyticsEvent(Ga4Event.MAIN_HOME_MENU.key, "keyword" to item.code)
                context?.openScheme(item.urlScheme)
            }
        })

    }

    override fun onPause() {
        super.onPause()
    }

}
