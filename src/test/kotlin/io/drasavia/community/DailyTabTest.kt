package io.drasavia.community

import android.graphics.Rect
import android.os.Looper
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.menu.MenuAdapter
import io.drasavia.ui.menu.MenuFragment
import io.drasavia.ui.menu.MenuTabPagerAdapter
import io.drasavia.ui.menu.paging.ContentMenuItem
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Daily tab of Main and the genre menus (MenuFragment with a MenuAdapter page per tab). */
class DailyTabTest : AppTest() {

    /** Lays the menu's pager out (no frames run here), so it builds its current pages, and returns the titles of the one for [apiPath]. */
    private fun pageTitles(menu: MenuFragment, apiPath: String): List<String> {
        awaitMain { menu.binding.viewpager.adapter != null }
        // The pager builds its pages only once it is in a window and measured.
        awaitMain { menu.binding.viewpager.isAttachedToWindow }
        // The 1080 by 1920 size is fixed. Without a measure the pager adds no page fragments.
        menu.binding.viewpager.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY)
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Pages are found by apiPath among the child fragments, since their order is not tied to
        // the tabs.
        val page = menu.childFragmentManager.fragments.filterIsInstance<MenuAdapter>().first { it.apiPath == apiPath }
        // Paging loads asynchronously, so the wait lasts until the adapter holds rows.
        awaitMain { (page.binding.recyclerview.adapter?.itemCount ?: 0) > 0 }
        val adapter = page.binding.recyclerview.adapter as PagingDataAdapter<*, *>
        // The snapshot may also hold other row types or nulls for unloaded places.
        // filterIsInstance keeps only titles.
        return adapter.snapshot().items.filterIsInstance<ContentMenuItem>().map { it.contentItem.name }
    }

    @Test
    fun theDailyTabListsTheTitlesOfTheChosenDay() {
        val main = startMain()
        // The tab the Daily link names: Saturday.
        main.mainSchemeListener("DAILY_CONTENT" to "sat")
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.fragmentFrame) is MenuFragment }
        val menu = main.supportFragmentManager.findFragmentById(R.id.fragmentFrame) as MenuFragment
        awaitMain { menu.binding.viewpager.adapter != null }
        val tabs = menu.binding.viewpager.adapter as MenuTabPagerAdapter
        // There are seven tabs, one for each weekday.
        assertEquals(7, tabs.count)
        assertEquals("Sat", tabs.getPageTitle(menu.binding.viewpager.currentItem))
        // The current tab's "apiPath" argument picks the same page in pageTitles.
        val apiPath = tabs.getItem(menu.binding.viewpager.currentItem).arguments!!.getString("apiPath")!!
        // The day's page: its grid of the titles published that day.
        assertEquals(listOf("Seven Spoons Diner"), pageTitles(menu, apiPath))

        // Its cell shows the title under the cover, not beneath it, and a touch on the title opens it.
        val page = menu.childFragmentManager.fragments.filterIsInstance<MenuAdapter>().first { it.apiPath == apiPath }
        var title: TextView? = null
        awaitMain {
            // The first cell is null until the grid has laid out a row, so the wait retries.
            val cell = page.binding.recyclerview.getChildAt(0) as? ViewGroup
            // contains is used because the cell's text can hold more than the bare title.
            title = (0 until (cell?.childCount ?: 0)).map { cell!!.getChildAt(it) }
                .filterIsInstance<TextView>().firstOrNull { it.text.contains("Seven Spoons Diner") }
            (title?.height ?: 0) > 0
        }
        // The cover is looked up in the title's own cell, so a cover from another cell is not
        // compared.
        val cover = (title!!.parent as ViewGroup).findViewById<android.view.View>(R.id.comic_roundimage)
        val coverAt = Rect().also { cover.getGlobalVisibleRect(it) }
        val titleAt = Rect().also { title!!.getGlobalVisibleRect(it) }
        assertFalse("title $titleAt under cover $coverAt", Rect.intersects(coverAt, titleAt))
        ScreenTaps.touch(title!!)
        // A touch on the title starts ContentActivity for it.
        assertEquals(ContentActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aMenuLinkOpensThatMenuWithTheServersTitle() {
        val main = startMain()
        main.openScheme("${StoreInfo.instance.prefixScheme}://menu/ranking")
        val activity = launch(EmptyActivity::class.java, nextStarted())
        val menu = activity.supportFragmentManager.findFragmentById(R.id.main_content) as MenuFragment
        awaitMain { menu.binding.viewpager.adapter != null }
        // The app bar title comes from the server's answer, not from the link's path.
        assertEquals("Ranking", menu.binding.fragmentAppbar.appbarTitle.text.toString())
        // Most read first.
        assertEquals("Crown of Glass", pageTitles(menu, "list/ranking").first())
    }
}
