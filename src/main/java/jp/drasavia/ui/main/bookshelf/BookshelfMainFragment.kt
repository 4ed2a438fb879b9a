/*
 * Shows the bookshelf as a pager with a linked tab strip, with one page per BookshelfEnum entry.
 * onViewCreated links the TabLayout to the ViewPager, installs MyPagerAdapter on the child
 * fragment manager, then selects the page at tabIndex. The adapter builds a BookshelfPageFragment
 * for each position and titles each tab from the matching enum entry's string resource.
 */
package jp.drasavia.ui.main.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [BookshelfMainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BookshelfMainFragment : BaseFragment() {
    enum class BookshelfEnum(val index: Int, val titleRes: Int) {
        FAVORITE(0, R.string.tab_bookshelf_faverite),
        BOOKMARK(1, R.string.tab_bookshelf_bookmark),
        PURCHASE(2, R.string.tab_bookshelf_purchase),
        HISTORY(3, R.string.tab_bookshelf_history),
        DOWNLOAD(4, R.string.actionbar_download);

        companion object {
            /**
             * Maps a page position to its entry; indexes outside 0..4, such as 7 or -1, fall back
             * to FAVORITE.
             */
            fun fromIndex(index: Int): BookshelfEnum {
                return when (index) {
                    0 -> FAVORITE
                    1 -> BOOKMARK
                    2 -> PURCHASE
                    3 -> HISTORY
                    4 -> DOWNLOAD
                    else -> FAVORITE
                }
            }
        }
    }
    /**
     * Both start at 0, and nothing shown here changes them.
     */
    private var tabIndex = 0
    private var typeIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bookshelf_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The tab strip is linked before the adapter exists; TabLayout follows the later adapter
        // assignment to build its tabs.
        requireView().findViewById<TabLayout>(R.id.bookshelf_main_tab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.bookshelf_main_viewpager))
        // With no context the pager gets no adapter and shows no pages.
        requireView().findViewById<ViewPager>(R.id.bookshelf_main_viewpager).adapter = context?.let {
            MyPagerAdapter(childFragmentManager, it,typeIndex,tabIndex)
        }
        requireView().findViewById<ViewPager>(R.id.bookshelf_main_viewpager).currentItem = tabIndex

    }

    class MyPagerAdapter(fragmentManager: FragmentManager, var context: Context,val typeIndex:Int,val tabIndex:Int) : SmartFragmentStatePagerAdapter(fragmentManager) {
        override fun getCount(): Int = BookshelfEnum.values().size

        override fun getItem(position: Int): BaseFragment {
            var i = 0
            // Only the page at tabIndex gets typeIndex and the others get 0; with both at 0, every
            // page gets 0.
            if(tabIndex==position) i=typeIndex
            val fragment = BookshelfPageFragment.newInstance(i, position)


            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return context.getString(BookshelfEnum.fromIndex(position).titleRes)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BookshelfMainFragment {
            return BookshelfMainFragment()
        }
    }
}
