/*
 * Shows a tabbed, swipeable week list of titles in either comic or novel mode, with one child list
 * fragment per tab. onCreate reads the mode from the arguments. onViewCreated then wires the tabs
 * to the pager, starts loadData and jumps to the weekday the server reports. loadComicTitle or
 * loadNovelTitle fetches the raw list, and processingData parses it on an IO thread. On the main
 * thread it stores the result in dateVO and reloads the pages, which read it back through
 * onGetData. isLoading keeps requests from overlapping, and currentPosition selects the per-tab
 * code that lcs logs; onDestroyView tears the pager and data down so a new view loads again.
 */
package jp.drasavia.ui.main.week

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.GlobalConfig
import jp.drasavia.data.TitleListVO
import jp.drasavia.data.TitleVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.manager.ProgressManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter
import jp.drasavia.ui.common.view.CircleView
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.ui.main.MainFragmentListener
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil
import jp.drasavia.utils.DebugLog

class MainWeekFragment : BaseFragment(), MainWeekListFragment.OnGetDataListener {

    /**
     * Comic mode has 9 pages in the order new titles, Monday to Sunday, complete; novel mode has 8
     * pages, Monday to Sunday, complete. Only comic page 0 gets true as the third argument of
     * newInstance.
     */
    private class MyPagerAdapter(
        fragmentManager: FragmentManager,
        var context: Context,
        var isComic: Boolean
    ) : SmartFragmentStatePagerAdapter(fragmentManager) {
        companion object {
            const val NUM_COMIC_ITEMS = 9
            const val NUM_NOVEL_ITEMS = 8
        }

        override fun getCount(): Int {
            return if (isComic) NUM_COMIC_ITEMS else NUM_NOVEL_ITEMS
        }

        override fun getItem(position: Int): BaseFragment {
            return if (isComic) {
                MainWeekListFragment.newInstance(
                    getPositionToWeekNum(position),
                    true, position == 0
                )
            } else {
                MainWeekListFragment.newInstance(
                    getPositionToWeekNum(position), false, false
                )
            }
        }

        /**
         * Turns a page index into the week number handed to the list fragment. In comic mode, 0
         * gives 9 (new titles), 8 gives 7 (complete) and 1 to 7 shift down by one, so Monday is 0
         * and Sunday is 6. Novel mode passes the index through unchanged, so complete is 7 in both
         * modes.
         */
        fun getPositionToWeekNum(position: Int): Int {
            var position = position
            if (isComic) {
                position = when (position) {
                    0 -> NUM_COMIC_ITEMS
                    NUM_COMIC_ITEMS - 1 -> NUM_COMIC_ITEMS - 2
                    else -> position - 1
                }
            }
            return position
        }

        /**
         * Each index outside the mode's page range gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            var pageTitle: CharSequence = ""
            if (isComic) {
                when (position) {
                    0 -> pageTitle = context.getString(R.string.new_titles)
                    1 -> pageTitle = context.getString(R.string.str_mon)
                    2 -> pageTitle = context.getString(R.string.str_tue)
                    3 -> pageTitle = context.getString(R.string.str_wed)
                    4 -> pageTitle = context.getString(R.string.str_thur)
                    5 -> pageTitle = context.getString(R.string.str_fri)
                    6 -> pageTitle = context.getString(R.string.str_sat)
                    7 -> pageTitle = context.getString(R.string.str_sun)
                    8 -> pageTitle = context.getString(R.string.str_complete)
                }
            } else {
                when (position) {
                    0 -> pageTitle = context.getString(R.string.str_mon)
                    1 -> pageTitle = context.getString(R.string.str_tue)
                    2 -> pageTitle = context.getString(R.string.str_wed)
                    3 -> pageTitle = context.getString(R.string.str_thur)
                    4 -> pageTitle = context.getString(R.string.str_fri)
                    5 -> pageTitle = context.getString(R.string.str_sat)
                    6 -> pageTitle = context.getString(R.string.str_sun)
                    7 -> pageTitle = context.getString(R.string.str_complete)
                }
            }
            return pageTitle
        }
    }

    private var adapterViewPager: MyPagerAdapter? = null
    /**
     * Index of the selected page; lcs uses it to index nclickDateManga or nclickDateNovel, so it
     * must stay below the current mode's page count.
     */
    private var currentPosition = 0
    private var listenerMainFragment: MainFragmentListener? = null
    private var dateVO: TitleListVO? = null
    private var isLoading = false
    private var mIsComic = true
    /**
     * Counts page selections so that only the first one skips the MainActivity refresh in
     * onPageSelected.
     */
    private var mPageSelectCnt = 0
    /**
     * Tab codes in comic page order, 9 entries to match NUM_COMIC_ITEMS; the novel array below has
     * 8 entries to match NUM_NOVEL_ITEMS.
     */
    private var nclickDateManga = arrayOf<String>("NEW", "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN", "END")
    private var nclickDateNovel = arrayOf<String>("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN", "END")
    /**
     * Makes onResume skip logging on the first resume after creation; later resumes log the
     * current tab.
     */
    private var isFirst = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Without arguments the fragment stays in comic mode, the default of mIsComic.
            mIsComic = arguments.getBoolean(PARAM_IS_COMIC)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        val menuItem = menu.findItem(R.id.ranking_icon_menu)
        menuItem?.isVisible = true
        val searchItem = menu.findItem(R.id.search_icon_menu)
        searchItem?.isVisible = true
    }

    /**
     * Both handled items log a mode-specific event, then open the ranking or search screen; every
     * item still falls through to super for the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ranking_icon_menu -> {
                NClickUtil.nclick(
                    if (mIsComic) "drasaviaApp.weekList.comicRankMore" else "drasaviaNovelApp.weekList.novelRankMore",
                    "", "", ""
                )
                ActivityUtil.startActivityRanking(activity, !mIsComic)
            }
            R.id.search_icon_menu -> {
                NClickUtil.nclick(
                    if (mIsComic) "drasaviaApp.weekList.SearchButton" else "drasaviaNovelApp.weekList.SearchButton",
                    "", "", ""
                )
                ActivityUtil.startActivitySearch(activity)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_official, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            lcs()
        }
        isFirst = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved mode takes precedence over the arguments read in onCreate.
        if (savedInstanceState != null) {
            mIsComic = savedInstanceState.getBoolean(PARAM_IS_COMIC)
        }
        // Reset so the new view can load even if a request from an earlier view left the flag set.
        isLoading = false
        DebugLog.v("##Memory## ", "onViewCreated mIsComic = $mIsComic")
        setHasOptionsMenu(true)
        requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).setupWithViewPager(requireView().findViewById(R.id.frag_main_date_view_pager))
        var applicationContext: Context? = null
        val context = context
        if (context != null) {
            applicationContext = context.applicationContext
        }
        // With no context the adapter is null and the pager stays empty.
        adapterViewPager = if (applicationContext != null) MyPagerAdapter(childFragmentManager, applicationContext, mIsComic) else null
        requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).adapter = adapterViewPager
        // The listener is added before the page is set to today below, so that jump can fire
        // onPageSelected and log through lcs.
        requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
                lcs()
                // Only the first selection skips this step; each later one asks MainActivity, when
                // it is the host, to refresh its genre and like views.
                if (mPageSelectCnt > 0) {
                    DebugLog.d("onPageSelected!!!!!")
                    if (getActivity() is MainActivity) {
                        val activity = getActivity() as MainActivity
                        activity.setFavGenre()
                        activity.setLikeSettingButtonView()
                    }
                }
                mPageSelectCnt++
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        if (mIsComic) {
            requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.primary))
            requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).setSelectedTabIndicatorColor(getResColor(R.color.primary))
        } else {
            requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.novel_common))
            requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).setSelectedTabIndicatorColor(getResColor(R.color.novel_common))
        }
        loadData()
        val dayOfWeek = GlobalConfig.getIns().weekFromServer
        // Pages run from 0 for Monday to 6 for Sunday, and comic mode adds 1 to skip the new
        // titles page. For example, 2 selects page 3 in comic mode and page 2 in novel mode, both
        // Wednesday. Any other value leaves the page unchanged.
        if (dayOfWeek in 0..6) {
            requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).currentItem = if (mIsComic) dayOfWeek + 1 else dayOfWeek
        }
        setColorToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the mode across recreation; onViewCreated reads it back.
        outState.putBoolean(PARAM_IS_COMIC, mIsComic)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        DebugLog.v("##Memory## ", "MainWeekFragment onHiddenChanged hidden = $hidden")
        if (!hidden) {
            setColorToolbar()
            val adapterViewPager = this.adapterViewPager
            // When the shown fragment's adapter holds no registered pages, the adapter is notified
            // and reload is posted to the pager, so it runs after the pager has handled the
            // change.
            if (adapterViewPager != null && adapterViewPager.getRegisteredFragmentsCount() <= 0) {
                adapterViewPager.notifyDataSetChanged()
                val viewPager = view!!.findViewById<ViewPager>(R.id.frag_main_date_view_pager)
                viewPager?.post { adapterViewPager.reload() }
            }
            lcs()
        }
    }

    /**
     * Sends the "W" event with the code of the selected tab, using the comic or novel parameter
     * set for the current mode.
     */
    fun lcs() {
        if (mIsComic) {
            activity?.let { NClickUtil.lcs(it, NClickArea.LcsParamerter.WeekListManga, "W", nclickDateManga[currentPosition]) }
        } else {
            activity?.let { NClickUtil.lcs(it, NClickArea.LcsParamerter.WeekListNovel, "W", nclickDateNovel[currentPosition]) }
        }
    }

    override fun loadData() {
        // isLoading prevents overlapping requests; it is cleared when the API reports an
        // error, when a response completes with a null body, or once the parsed result has
        // been delivered on the main thread.
        if (!isLoading) {
            isLoading = true
            // Progress is shown only while attached; each completion path of the request hides it
            // again and clears isLoading.
            activity?.let { ProgressManager.getIns().showProgress(it) }
            if (mIsComic) {
                loadComicTitle()
            } else {
                loadNovelTitle()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host implements MainFragmentListener, and onDetach
        // drops it.
        if (context is MainFragmentListener) {
            listenerMainFragment = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listenerMainFragment = null
    }

    private fun setColorToolbar() {}

    /**
     * modifyDate is the first display date of the newest new title. When it is later than the time
     * saved for "newtitletabopendate", tab 0 gets a custom view that keeps the tab's text and adds
     * a circle badge. Selecting page 0 later hides the badge and saves the current time, so the
     * badge returns only for a newer title. Any exception is printed and ignored.
     */
    private fun setNewTitleTabBadge(modifyDate: Long) {
        try {
            if (PreferenceManager.instance.pref("setting.dat").getLong("newtitletabopendate") < modifyDate) {
                val rootView = view
                if (rootView != null && requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).tabCount > 0) {
                    val newTitleTab = requireView().findViewById<TabLayout>(R.id.frag_main_date_tabs).getTabAt(0)
                    val customTabView = LayoutInflater.from(rootView.context).inflate(R.layout.fragment_official_tab_custom, null)
                    val customTv = customTabView.findViewById<TextView>(R.id.custom_tab_text)
                    val circleView = customTabView.findViewById<CircleView>(R.id.circle_view)
                    circleView.setColor(R.color.primary)
                    if (newTitleTab != null) {
                        customTv.text = newTitleTab.text
                        newTitleTab.text = ""
                        newTitleTab.customView = customTabView
                    }
                    requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        // The custom view's text is colored here by hand with the comic colors.
                        // Leaving page 0 with an offset below 0.5 keeps it primary; once any
                        // offset reaches 0.5 it turns g_30. For example, 0.3 stays primary and 0.6
                        // turns grey. A zero offset changes nothing.
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            DebugLog.d("onPageScrolled", position, positionOffset)
                            if (positionOffset != 0f) {
                                if (position == 0 && positionOffset < 0.5f) {
                                    customTv.setTextColor(getResColor(R.color.primary))
                                } else if (positionOffset >= 0.5f) {
                                    customTv.setTextColor(getResColor(R.color.g_30))
                                }
                            }
                        }

                        override fun onPageSelected(position: Int) {
                            if (position == 0) {
                                circleView.visibility = View.GONE
                                // The stored current time is what the next call compares
                                // modifyDate against.
                                PreferenceManager.instance.pref("setting.dat").setLong("newtitletabopendate", System.currentTimeMillis())
                                        .save()
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadComicTitle() {
        DebugLog.v("##Memory## ", "officialFragment loadComicTitle")
        // A non-null body goes to processingData, which clears isLoading once parsing is
        // delivered. A null body or an error clears it here, and an error also shows its message
        // as a toast.
        ApiUtil.getTitleList(context, false, object : ApiListener {
            override fun onComplete(response: ApiResponse) {
                response.ret?.let { processingData(it) } ?: run {
                    activity?.let { ProgressManager.getIns().hideProgress(it) }
                    isLoading = false
                }
            }

            override fun onError(response: ApiResponse) {
                ToastUtil.show(response.errorMessage)
                activity?.let { ProgressManager.getIns().hideProgress(it) }
                isLoading = false
            }
        })
    }

    private fun loadNovelTitle() {
        DebugLog.v("##Memory## ", "officialFragment loadNovelTitle")
        context?.let {
            // The request is sent only while a context is available; the listener handles the body
            // and errors the same way as the comic request.
            ApiUtil.novelGetTitleList(it, object : ApiListener {
                override fun onComplete(response: ApiResponse) {
                    response.ret?.let { processingData(it) } ?: run {
                        activity?.let { ProgressManager.getIns().hideProgress(it) }
                        isLoading = false
                    }
                }

                override fun onError(response: ApiResponse) {
                    ToastUtil.show(response.errorMessage)
                    activity?.let { ProgressManager.getIns().hideProgress(it) }
                    isLoading = false
                }
            })
        }
    }

    private fun processingData(ret: String) {
        DebugLog.v("##Memory## ", "officialFragment processingData ret.length = ${ret.length}")
        // Parsing runs on the IO scheduler and the result is handled on the main thread; the
        // subscription goes through recycleSubscripbe.
        recycleSubscripbe(Single.just(ret)
                .subscribeOn(Schedulers.io())
                .map<Any> { result ->
                    // parse failures map to Unit so the subscriber just skips the update
                    try {
                        // Parsing that throws yields Unit, so dateVO keeps its previous value and
                        // the pages are not reloaded.
                        TitleListVO(result)
                    } catch (e: Exception) {
                        Unit
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any?> { result ->
                    if (result is TitleListVO) {
                        dateVO = result
                        adapterViewPager?.reload()
                    }
                    // Runs even when parsing failed, and then uses whatever dateVO held before.
                    if (mIsComic) {
                        dateVO?.let { vo ->
                            val newList: List<TitleVO> = vo.getComicListWeek(9)
                            if (newList.isNotEmpty()) {
                                setNewTitleTabBadge(newList[0].dispFirstDate)
                            }
                        }
                    }
                    // Clearing the flag here lets the next loadData start a request.
                    activity?.let { ProgressManager.getIns().hideProgress(it) }
                    isLoading = false
                })
        )
    }

    /**
     * Child list pages pull the shared list here. While dateVO is null, this starts a load and
     * returns null, and isLoading stops several pages asking at once from sending duplicate
     * requests. The isComic argument is not used.
     */
    override fun onGetData(isComic: Boolean): TitleListVO? {
        if (dateVO == null) {
            loadData()
        }
        return dateVO
    }

    /**
     * Detaching the adapter and clearing all page listeners also removes any listener added by
     * setNewTitleTabBadge. The list data is released and nulled, so onGetData triggers a fresh
     * load for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).adapter = null
        } catch (e: Exception) {
        }
        requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).clearOnPageChangeListeners()
        adapterViewPager?.destroy()
        dateVO?.destory()
        dateVO = null
    }

    /**
     * Passing -1 jumps to today's page by the same rule as onViewCreated, and -1 then fails the
     * range check below. A position from 0 to max goes to the pager as is, and other values are
     * ignored. Exceptions, such as having no view, are printed.
     */
    fun direct(position: Int) {
        try {
            if (position == -1) {
                val dayOfWeek = GlobalConfig.getIns().weekFromServer
                if (dayOfWeek in 0..6) {
                    requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).currentItem = if (mIsComic) dayOfWeek + 1 else dayOfWeek
                }
            }
            val max = if (mIsComic) 9 else 8
            if (position in 0..max) {
                requireView().findViewById<ViewPager>(R.id.frag_main_date_view_pager).currentItem = position
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val PARAM_IS_COMIC = "param_is_comic"

        /**
         * Stores the mode in the arguments that onCreate reads.
         */
        @JvmStatic
        fun newInstance(isComic: Boolean): MainWeekFragment {
            val weekFragment = MainWeekFragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_IS_COMIC, isComic)
            weekFragment.arguments = bundle
            return weekFragment
        }
    }
}
