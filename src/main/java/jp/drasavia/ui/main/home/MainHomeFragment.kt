/*
 * Shows a home screen of tabs over a ViewPager, with one page for each MenuVo in the nested
 * adapter's list. The adapter picks each page's fragment from the entry's type and listId, and the
 * tab layout takes its titles from dispName. The menuList observer stores a preference key and an
 * update time from the menu entry whose orderNo is 2. The tab listener compares that time with the
 * value saved in "setting.dat" and shows a dot on the second tab until that tab is opened.
 */
package jp.drasavia.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import jp.drasavia.R
import jp.drasavia.ad.launcher.ADManager
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.databinding.FragmentMainHomeBinding
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter
import jp.drasavia.ui.common.view.CircleView
import jp.drasavia.ui.fragment.ranking.RankingListFragment
import jp.drasavia.ui.fragment.recommend.RecommendListFragment
import jp.drasavia.ui.main.home.card.MainHomeCardFragment
import jp.drasavia.ui.userreview.UserReviewListFragment
import jp.drasavia.utils.obtainViewModel

class MainHomeFragment : Fragment() {

    lateinit var viewModel: MainHomeViewModel
    lateinit var dataBinding: FragmentMainHomeBinding

    class MyPagerAdapter(fragmentManager: FragmentManager) :
        SmartFragmentStatePagerAdapter(fragmentManager) {
        var list: List<MenuVo>? = null

        /**
         * A null list fails the is-check and leaves the old list in place; otherwise only MenuVo
         * elements are kept, and the pager and tabs are told to rebuild.
         */
        override fun <T> setPagerList(list: List<T>?) {
            if (list is List<*>) {
                val r = list.filterIsInstance(MenuVo::class.java)
                this.list = r

                this.notifyDataSetChanged()
            }
        }

        override fun getItem(position: Int): Fragment? {
            list?.get(position)?.let {
                // Type "top" gives the card page whatever its listId; otherwise listId "ranking"
                // gives the ranking page, and "reviewevent" with type "comic_review" gives the
                // review list; any other case, such as "reviewevent" with another type, falls to
                // RecommendListFragment.
                val f = if (it.type == "top") {
                    MainHomeCardFragment.newInstance()
                } else {
                    when {
                        it.listId == "ranking" -> RankingListFragment.newInstance(it)
                        it.listId == "reviewevent" && it.type == "comic_review" ->
                            UserReviewListFragment.newInstance()
                        else -> RecommendListFragment.newInstance(it)
                    }
                }
                return f
            }
            // Reached only when the list or its entry is null; a position outside the list makes
            // get throw before this.
            return BaseFragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A null list or null dispName yields an empty title.
            return list?.get(position)?.dispName ?: ""
        }

        override fun getCount(): Int {
            // There are no pages while the list is null.
            return list?.size ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val root = inflater.inflate(R.layout.fragment_main_home, container, false)
        viewModel = obtainViewModel(MainHomeViewModel::class.java)


        val bind = FragmentMainHomeBinding.bind(root)
        bind.apply {
            this.viewmodel = viewModel
            this.fragMainHomeViewpager.adapter = MyPagerAdapter(childFragmentManager)
            this.fragMainHomeTab.setupWithViewPager(this.fragMainHomeViewpager)
            lifecycleOwner = this@MainHomeFragment
        }

        this.dataBinding = bind
        // Both the observer and the tab listener capture these; they stay "" and 0 until a menu
        // with an orderNo 2 entry arrives.
        var key = ""
        var updateDt = 0L

        viewModel.menuList.observe(
            this,
            Observer {
                it?.let {
                    // A limit equal to the menu count keeps every page alive once it has been
                    // created.
                    dataBinding.fragMainHomeViewpager.offscreenPageLimit = it.size

                    for (menuVo in it) {
                        // If several entries have orderNo 2, the last one wins.
                        when (menuVo.orderNo) {
                            2 -> {
                                // For example, type "top", listId "ranking" and kw "x" give
                                // "top#ranking#x".
                                key = menuVo.type + "#" + menuVo.listId + "#" + menuVo.kw
                                updateDt = menuVo.updateDt
                            }
                        }
                    }
                }


            }
        )

        ADManager.getIns().bringInMainFragmentOfCreate(dataBinding.fragMainHomeTab, dataBinding.fragMainHomeViewpager)

        // This view replaces the title of tab 1 while the dot is shown, and it copies that tab's
        // text.
        val officialView = LayoutInflater.from(root.context).inflate(R.layout.fragment_official_tab_custom, null)
        val officialTxt = officialView.findViewById<TextView>(R.id.custom_tab_text)
        val cv = officialView.findViewById<CircleView>(R.id.circle_view)
        cv.visibility = View.GONE

        dataBinding.fragMainHomeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
            override fun onTabSelected(p0: TabLayout.Tab?) {

                // Runs only while the saved time for key is older than updateDt, e.g. 100 saved
                // against 200. Selecting tab 0 installs the custom view once; a repeat selection
                // returns early and skips the colour update below.
                if (PreferenceManager.instance.pref("setting.dat").getLong(key) < updateDt) {
                    if (p0 != null && p0.position == 0) {

                        if (cv.visibility != View.VISIBLE) {
                            val tab = dataBinding.fragMainHomeTab.getTabAt(1)
                            cv.setColor(R.color.primary)
                            cv.visibility = View.VISIBLE

                            tab?.let {
                                officialTxt.setText(tab.text)
                                tab.setText("")
                                tab.customView = officialView
                            }
                        } else {
                            // すでに表示している場合,帰る
                            return
                        }
                    }
                }

                // Opening tab 1 hides the dot and saves updateDt, so the check above stays off
                // until a newer updateDt arrives; any other tab greys the text.
                if (p0 != null && p0.position == 1) {
                    cv.visibility = View.GONE
                    officialTxt.setTextColor(root.resources.getColor(R.color.primary))
                    PreferenceManager.instance.pref("setting.dat").setLong(key, updateDt).save()
                } else {
                    officialTxt.setTextColor(root.resources.getColor(R.color.g_30))
                }
            }
        })

        return root
    }

    override fun onResume() {
        super.onResume()

    }

    companion object {
        @JvmStatic
        fun newInstance(
        ) =
            MainHomeFragment().apply {
            }
    }
}
