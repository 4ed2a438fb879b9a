/*
 * Turns a list of MenuVo entries into pager pages. setPagerList stores the filtered list,
 * refreshes the pager and then notifies the load listener. getItem, getPageTitle and getCount all
 * read that stored list, and report no pages until one arrives.
 */
package jp.drasavia.ui.adaptor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.drasavia.core.BaseFragment
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.ui.fragment.ranking.RankingListFragment
import jp.drasavia.ui.fragment.recommend.RecommendListFragment
import jp.drasavia.ui.main.home.card.MainHomeCardFragment

class MenuAdpater(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    var list: List<MenuVo>? = null

    var loadListener: LoadListener? = null

    /**
     * Items of any other type are dropped, so a list holding one MenuVo among other objects
     * becomes a one-entry list. The listener runs after notifyDataSetChanged, so it already sees
     * the new count.
     */
    override fun <T : Any> setPagerList(list: List<T>) {
        var le = when(list) {
            is List<*> -> ArrayList<MenuVo>()
            else -> null
        }
        list?.forEach {
            when(it) {
                is MenuVo -> le?.add(it)
            }
        }
        this@MenuAdpater.list = le
        notifyDataSetChanged()
        le?.also {
            loadListener?.onLoad(it)
        }
    }

    /**
     * A type of "top" takes precedence over a listId of "ranking", which in turn takes precedence
     * over the recommend list. With no list stored, a plain BaseFragment is returned.
     */
    override fun getItem(position: Int): Fragment {
        val vo = list?.get(position)
        return vo?.let {
            if(it.type == "top") {
                MainHomeCardFragment.newInstance()
            } else {
                if(it.listId == "ranking") {
                    RankingListFragment.newInstance(it)
                } else {
                    RecommendListFragment.newInstance(it)
                }
            }
        } ?: BaseFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list?.get(position)?.dispName.orEmpty()
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    interface LoadListener {
        fun onLoad(list: List<MenuVo>)

    }
}
