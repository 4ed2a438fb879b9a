/*
 * Supplies one fragment per menu tab to a pager, choosing the fragment class from the tab's list
 * type and passing the tab's api path as an argument. Returning POSITION_NONE makes the pager
 * treat every existing page as changed on each data-set change, so all pages are rebuilt.
 */
package io.drasavia.ui.menu

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.drasavia.model.item.MenuTabItem

class MenuTabPagerAdapter(
    fm: FragmentManager,
    private val items: List<MenuTabItem?>
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        // A null entry at a requested position throws here, though getPageTitle tolerates one.
        val menuTabItem: MenuTabItem = items[position]!!
        // Types not listed here, "daily" and "ranking" among them, go to MenuAdapter, the only
        // fragment that also receives listUiType.
        when (menuTabItem.listUiType) {
            "event" -> return EventsMenuFragment()
                .apply { arguments = bundleOf("apiPath" to menuTabItem.apiPath) }
            "coming_soon" -> return MenuFragmentBase()
                .apply { arguments = bundleOf("apiPath" to menuTabItem.apiPath) }
            "home" -> return HomeListFragment()
                .apply { arguments = bundleOf("apiPath" to menuTabItem.apiPath) }
            else -> return MenuAdapter()
                .apply { arguments = bundleOf("apiPath" to menuTabItem.apiPath, "listUiType" to menuTabItem.listUiType) }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // An out-of-range position or a null item gives an empty title.
        val menuTabItem: MenuTabItem? = items.getOrNull(position)
        return menuTabItem?.label ?: ""
    }
}
