/*
 * Hosts a five-page ViewPager of bookshelf list pages under a TabLayout whose text and indicator
 * colours follow the current page. onCreateView builds the adapter and onViewCreated restores the
 * saved indices, wires the tabs, adapter and page listener, then selects the tab. Resume, unhiding
 * and page selection each ask the current page, if it is a BookshelfListFragment, to run
 * lcsProgress. direct lets a caller switch to a tab and pick content on it, deferred until the
 * pager's queued work has run.
 */
package jp.drasavia.ui.main.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter
import jp.drasavia.ui.common.view.DrasaviaViewPager
import jp.drasavia.ui.main.MainFragmentListener
import jp.drasavia.utils.DrasaviaUtil

class MainBookshelfFragment: BaseFragment() {

    private var listenerMainFragment: MainFragmentListener?                  = null
    /**
     * Content type handed to the page at tabIndex; every other page gets 0. It is saved and
     * restored with tabIndex.
     */
    private var typeIndex: Int = 0
    /**
     * Page selected when the view is created; saved and restored across recreation.
     */
    private var tabIndex: Int = 0
    private var listenerDrasaviaPage: DrasaviaPageListener? = null
    private var adapterViewPager: MyPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The adapter captures typeIndex and tabIndex as they stand here, which is before
        // onViewCreated reads them back from saved state. With no context the adapter stays null
        // and the pager gets no adapter.
        adapterViewPager = context?.let { MyPagerAdapter(childFragmentManager, it, typeIndex, tabIndex) }
        val v = inflater.inflate(R.layout.fragment_bookshelf, container, false)
        return v
    }

    override fun onResume() {
        super.onResume()
        // Posting queues the call on the pager's message queue, so it runs after the rest of the
        // resume pass instead of inside it.
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp)?.post { lcsProgress() }
    }

    fun lcsProgress() {
        try {
            // getRegisteredFragment can give null for a page not yet built, and the type check
            // below drops that case. Any exception, such as requireView with no view, is caught
            // and printed.
            val f = adapterViewPager?.getRegisteredFragment(requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).currentItem)
            if (f is BookshelfListFragment) {
                f.lcsProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(savedInstanceState != null) {
            typeIndex = savedInstanceState.getInt("bookshelf_index")
            tabIndex = savedInstanceState.getInt("bookshelf_page_index")
        }
        setHasOptionsMenu(true)
        requireView().findViewById<TabLayout>(R.id.frag_bookshelf_tabs).setupWithViewPager(requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp))
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).adapter = adapterViewPager
        // g_30 is the text colour for unselected tabs. novel_common and primary go to the base
        // listener as its novel and comic colours.
        listenerDrasaviaPage = DrasaviaPageListener(
            DrasaviaUtil.getResColor(context, R.color.g_30),
            DrasaviaUtil.getResColor(context, R.color.novel_common),
            DrasaviaUtil.getResColor(context, R.color.primary))
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).setOnListener(listenerDrasaviaPage)
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).currentItem = tabIndex
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookshelf_index", typeIndex)
        outState.putInt("bookshelf_page_index", tabIndex)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadMainColor(requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).currentItem)
            lcsProgress()
        }
    }

    private fun loadMainColor(page: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.bookshelf_edit_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.search_icon_menu)?.isVisible = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainFragmentListener) {
            listenerMainFragment = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listenerMainFragment = null
    }

    fun direct(typeIndex: Int, tabIndex: Int) {
        // Only positions 0 to 4 exist because NUM_ITEMS is 5, so any other tab index is ignored
        // without effect.
        if (tabIndex < 0 || tabIndex > 4) {
            return
        }
        // Deferred through post so that a call made before the pager has laid out its pages still
        // applies. For example, direct(2, 4) selects TAB_NOVEL_BEST and, if that page is
        // registered, calls selectContent(2) on it.
        requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).post {
            requireView().findViewById<DrasaviaViewPager>(R.id.frag_bookshelf_vp).currentItem = tabIndex
            val f = adapterViewPager?.getRegisteredFragment(tabIndex)
            if (f is BookshelfListFragment) {
                f.selectContent(typeIndex)
            }
            loadMainColor(tabIndex)
        }
    }

    /**
     * Inner class, so it can reach the fragment's view to recolour the tabs.
     */
    private inner class DrasaviaPageListener(val colorTextDefault: Int, colorNovel: Int, colorComic: Int):
        DrasaviaViewPager.DrasaviaPagerListener(colorNovel, colorComic) {

        override fun onColorChange(color: Int) {
            // Unselected tabs keep colorTextDefault, while the selected tab text and the indicator
            // take the colour reported by the pager.
            requireView().findViewById<TabLayout>(R.id.frag_bookshelf_tabs).setTabTextColors(colorTextDefault, color)
            requireView().findViewById<TabLayout>(R.id.frag_bookshelf_tabs).setSelectedTabIndicatorColor(color)
        }

        override fun getPageState(page: Int): Int {
            return when (page) {
                // Pages 1 and 4, the novel tabs, map to state 1. Pages 0, 2 and 3 and any other
                // value map to 2.
                TAB_NOVEL, TAB_NOVEL_BEST -> 1
                else -> 2
            }
        }

        override fun onSelected(page: Int, byDrag: Boolean) {
            lcsProgress()
        }

        override fun onDragEnd(page: Int) {}
    }

    companion object {
        const val TAB_COMIC = 0
        const val TAB_NOVEL = 1
        const val TAB_STORE = 2
        const val TAB_COMIC_BEST = 3
        const val TAB_NOVEL_BEST = 4
        @JvmStatic
        fun newInstance(): MainBookshelfFragment {
            return MainBookshelfFragment()
        }
    }

    /**
     * The adapter creates one BookshelfListFragment per position and titles each tab from string
     * resources keyed by the TAB_ constants.
     */
    class MyPagerAdapter(fragmentManager: FragmentManager, var context: Context, val typeIndex: Int, val tabIndex: Int): SmartFragmentStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): BaseFragment {
            // Only the initial tab receives typeIndex. For example, with tabIndex 1 and typeIndex
            // 3, page 1 is built with type 3 and pages 0, 2, 3 and 4 with type 0.
            return BookshelfListFragment.newInstance(if(tabIndex == position) typeIndex else 0, position)
        }

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                TAB_COMIC -> context.getString(R.string.menu_manga)
                TAB_NOVEL -> context.getString(R.string.menu_novel)
                TAB_STORE -> context.getString(R.string.menu_store)
                TAB_COMIC_BEST -> context.getString(R.string.menu_challenge_manga)
                TAB_NOVEL_BEST -> context.getString(R.string.menu_challenge_novel)
                else -> ""
            }
        }

        companion object {
            private const val NUM_ITEMS = 5
        }

    }
}
