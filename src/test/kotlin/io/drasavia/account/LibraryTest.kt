package io.drasavia.account

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.ContentPreference
import io.drasavia.stub.Json
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.library.LibraryGridFragment
import io.drasavia.ui.main.library.LibraryListFragment
import io.drasavia.ui.main.library.paging.LibraryAdapter
import io.drasavia.ui.main.library.paging.LibraryGridAdapter
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Library tab lists the member's titles page by page (subscribed from their title pages), and takes them off. */
class LibraryTest : AccountAppTest() {
    /** The Library tab's subscribed list, once its first page holds [count] titles. */
    private fun subscribedList(count: Int): Pair<LibraryListFragment, LibraryAdapter<*>> {
        val main = Robolectric.buildActivity(MainActivity::class.java, registerGuest()).setup()
        // Each title's page, opened by its link, its "Subscribe" button, then back to Main.
        for (key in listOf("comic/1", "comic/3")) {
            main.get().openScheme("${StoreInfo.getInstance().prefixScheme}://$key")
            var page: Intent? = null
            awaitMain {
                page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                page?.component?.className == ContentActivity::class.java.name
            }
            main.pause()
            val title = Robolectric.buildActivity(ContentActivity::class.java, page).setup()
            ScreenTaps.tap(title.get().getString(R.string.subscribeAdd), title.get())
            awaitMain { member().subscribed.contains(key) }
            title.pause()
            main.resume()
            title.stop().destroy()
        }
        val library = showTab(main.get(), "LIBRARY")
        var list: LibraryListFragment? = null
        awaitMain {
            list = library.childFragmentManager.fragments.filterIsInstance<LibraryListFragment>()
                .firstOrNull { it.arguments?.getString("code") == "subscribed" }
            list?.view != null
        }
        val recycler = list!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        awaitMain { (recycler.adapter as? LibraryAdapter<*>)?.itemRealCount == count }
        return list!! to recycler.adapter as LibraryAdapter<*>
    }

    @Test
    fun libraryTabListsTheSubscribedTitles() {
        val (_, adapter) = subscribedList(2)
        val titles = adapter.snapshot().items.map { it.name }
        assertEquals(setOf("The Lantern Keeper", "Crown of Glass"), titles.toSet())
    }

    @Test
    fun theSubscribedListEndsWithAnErrorWhenTheServerIsGone() {
        val main = startMain()
        server.stop()
        val library = showTab(main, "LIBRARY")
        var list: LibraryListFragment? = null
        awaitMain {
            list = library.childFragmentManager.fragments.filterIsInstance<LibraryListFragment>()
                .firstOrNull { it.arguments?.getString("code") == "subscribed" }
            list?.adapter != null
        }
        // The failed first page ends the list's load with an error instead of leaving it loading.
        var refresh: LoadState? = null
        list!!.adapter!!.addLoadStateListener { refresh = it.refresh }
        awaitMain { refresh is LoadState.Error }
    }

    @Test
    fun deletingASubscribedTitleTakesItOffTheServersList() {
        val (list, adapter) = subscribedList(2)
        val title = adapter.snapshot().items.first { it.name == "Crown of Glass" }
        // The delete button of an item in edit mode; its confirmation's "cancel" keeps the title, "delete" takes it off.
        list.libraryListener.onDelete(list.requireContext(), title)
        val cancel = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_negative)
        ScreenTaps.touch(cancel)
        awaitMain { !ShadowDialog.getLatestDialog().isShowing }
        Thread.sleep(1000) // time for a delete, had one been sent, to reach the server
        assertEquals(setOf("comic/1", "comic/3"), member().subscribed)
        list.libraryListener.onDelete(list.requireContext(), title)
        val delete = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive)
        ScreenTaps.touch(delete)
        awaitMain { member().subscribed == setOf("comic/1") }
        awaitMain { adapter.itemRealCount == 1 }
    }

    @Test
    fun touchingASubscribedTitlesRowOpensItsPage() {
        val (list, _) = subscribedList(2)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        var name: TextView? = null
        awaitMain {
            name = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.library_name) }
                .firstOrNull { it.text.contains("Crown of Glass") && it.width > 0 }
            name != null
        }
        // The row's title, touched where a person sees it.
        ScreenTaps.touch(name!!)
        var page: Intent? = null
        awaitMain {
            page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            page?.component?.className == ContentActivity::class.java.name
        }
        assertEquals(3, page!!.getIntExtra("contentId", 0))
    }

    @Test
    fun hiddenFilterOfTheUnlockedPageListsTheHiddenTitles() {
        val main = startMain()
        synchronized(server.store()) {
            member().extra.add("libraryUnlocked", Json.arrOf(listOf("comic/1", "comic/3")))
            member().extra.add("libraryHidden", Json.arrOf(listOf("comic/3")))
        }
        val library = showTab(main, "LIBRARY")
        var grid: LibraryGridFragment? = null
        awaitMain {
            grid = library.childFragmentManager.fragments.filterIsInstance<LibraryGridFragment>().firstOrNull()
            grid?.view != null
        }
        // The filter sheet's "hidden" choice.
        grid!!.changeFilter(null)
        val recycler = grid!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        awaitMain { (recycler.adapter as? LibraryGridAdapter<*>)?.snapshot()?.items?.map { it.name } == listOf("Crown of Glass") }
    }

    @Test
    fun touchingTheSubscribedListsSortButtonSwitchesItsOrder() {
        val (list, _) = subscribedList(2)
        val sort = list.requireView().findViewById<TextView>(R.id.item_library_header_sort)
        assertEquals(list.getString(R.string.library_updated), sort.text.toString())
        // The header's count: the server's total of subscribed titles (two).
        assertEquals("2 titles", list.requireView().findViewById<TextView>(R.id.item_library_header_text).text.toString())
        // The list's header lies under the app bar's title row and tabs, not beneath them; touched
        // where a person sees it, the order switches (the click runs once the tap timeout passed).
        val bar = Rect().also { list.requireParentFragment().requireView().findViewById<View>(R.id.fragment_appbar).getGlobalVisibleRect(it) }
        val at = Rect().also { sort.getGlobalVisibleRect(it) }
        assertFalse("sort $at beneath the app bar $bar", Rect.intersects(bar, at))
        ScreenTaps.touch(sort)
        awaitMain { sort.text.toString() == list.getString(R.string.library_recent) }
        assertEquals("recent", ContentPreference.orderTypeLibrary("subscribed"))
    }
}
