/*
 * Shows the home menu as tabs in a ScalableTabLayout. setContent rebuilds the tabs from
 * MenuTabItems, tags each tab with its item and sizes the bar. Selecting or reselecting a tab
 * passes that tag to clickHomeMenu, which logs the item's code and opens its urlScheme.
 * isReadyMenu stays false while tabs are added, so that the automatic selection of the first added
 * tab does not trigger a navigation.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.CellHomeMenuBinding
import io.drasavia.library.extensions.getLayoutInflater
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.model.item.MenuTabItem
import io.drasavia.ui.component.ScalableTabLayout
import io.drasavia.utils.load
import io.drasavia.utils.openScheme

class HomeMenuView(context: Context) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_menu, null)) {

  init {
    itemView?.apply {
      val tabMenu = findViewById<ScalableTabLayout>(R.id.main_tab)
      tabMenu?.apply {
        // A zero height and a transparent color together hide the selection indicator.
        setSelectedTabIndicatorHeight(0)
        setSelectedTabIndicatorColor(android.R.color.transparent.toColorFromRes)
        tabMode = TabLayout.MODE_AUTO
        tabGravity = TabLayout.GRAVITY_CENTER

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
          override fun onTabReselected(tab: TabLayout.Tab?) {
            // Reselection is handled like selection, so tapping the current tab again still opens
            // its scheme.
            tab?.let { selected -> selected.tag?.let { clickHomeMenu(it) } }
          }

          override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { selected -> selected.tag?.let { clickHomeMenu(it) } }
          }

          override fun onTabUnselected(tab: TabLayout.Tab?) { }
        })
      }
    }
  }

  var context: Context = context
  private var isReadyMenu = false
  private var homeMenuItems: List<MenuTabItem>? = null

  fun clickHomeMenu(item: Any) {
    unduplicateState(500) {
      // Tags that are not MenuTabItem, and any selection fired while setContent is still adding
      // tabs, are ignored.
      if (item is MenuTabItem && isReadyMenu) {
        nclick(NClick.HOME_MENU, keyword = item.code)
        context?.let { it.openScheme(item.urlScheme) }
      }
    }
  }


  fun setContent(items: List<MenuTabItem>) {
    itemView.findViewById<ScalableTabLayout>(R.id.main_tab).apply {
      // Text-only tabs keep 44dp, and one item with an iconFileUrl raises the whole bar to 98dp.
      var heightDp = 44
      removeAllTabs()
      isReadyMenu = false
      homeMenuItems = items
      items.forEach { item ->

        val cellHomeMenuBinding = context.getLayoutInflater().let { CellHomeMenuBinding.inflate(it) }

        val tab = newTab().setText(item.label)

        val tabMenu = item.iconFileUrl?.let {
          heightDp = 98
          cellHomeMenuBinding.cellHomeMenuIcon.load(it)
          cellHomeMenuBinding.cellHomeMenuText.text = item.label
          newTab().setCustomView(cellHomeMenuBinding.root)
        } ?: tab

        // The listener reads this tag to know which item was tapped.
        tabMenu.tag = item
        addTab(tabMenu)
      }
      val params = layoutParams
      val density = resources.displayMetrics.density
      // Adding 0.5 rounds to the nearest pixel; for example, 98dp at density 3.0 gives 294.5,
      // which truncates to 294px.
      params.height = (heightDp * density + 0.5).toInt()

      // Set only after every tab is added, so later user selections navigate.
      isReadyMenu = true
      tabMode = TabLayout.MODE_AUTO

      visibility = View.VISIBLE
    }
  }

  fun onDestroy() {}
}
