package io.drasavia.viewer

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView
import io.drasavia.ui.chapter.contentviewer.item.RecommendRecyclerViewHolder
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.openViewer
import io.drasavia.utils.openViewerFromContinue
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.ComicReadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An image chapter in the viewer: its pages, the next chapter, the reading position; a locked one asks to unlock. */
class ReadChapterTest : ViewerAppTest() {
    /**
     * The server keeps the last read chapter per title under the member's "viewer" extra, keyed by
     * "comic/1". Any missing level gives null rather than throwing, so this can be polled before
     * anything is saved.
     */
    private fun lastReadChapter(): Int? = member().extra.getAsJsonObject("viewer")
        ?.getAsJsonObject("lastRead")?.getAsJsonObject("comic/1")?.get("chapterId")?.asInt

    @Test
    fun freeChapterShowsItsPagesAndTheServerKeepsWhereTheReaderIs() {
        registerGuest()
        val title = openTitle("comic", 1)
        val content = episode(title)
        // Goes through the same click handler as the title page's chapter list, which starts the
        // viewer for a free chapter.
        onClickChapter(content, content.chapters!!.first(), false, CallFrom.CONTENT_HOME, title)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        val model = ViewModelProvider(viewer)[ContentViewerViewModel::class.java]
        awaitMain { viewer.mFragment != null }

        assertTrue(viewer.mFragment is DetailFragment)
        assertEquals(3, model.content.value!!.data.chapter.images!!.size)
        // The reading position reaches the server after the pages show, so this waits for it
        // instead of asserting once.
        awaitMain { lastReadChapter() == 1 }

        // The bottom bar's next button, the bar shown (as a tap on the page shows it), opens chapter 2.
        (viewer.mFragment as DetailFragment).onMenuShow()
        var next: View? = null
        // The button is touched only after its bar has slid fully in (translationY 0), is shown
        // and is laid out. A touch during the slide would miss it.
        awaitMain {
            next = viewer.findViewById(R.id.viewer_next_layout_59a)
            next?.let { (it.parent as View).translationY == 0f && it.isShown && it.width > 0 } == true
        }
        ScreenTaps.touch(next!!)
        awaitMain { model.content.value!!.data.chapter.id == 2 }
        assertEquals(3, model.content.value!!.data.chapter.images!!.size)
        // Moving to the next chapter must move the server's last read chapter too, from 1 to 2.
        awaitMain { lastReadChapter() == 2 }
    }

    @Test
    fun lockedChapterShowsTheUnlockDialogInsteadOfPages() {
        registerGuest()
        // For a new guest, chapter 3 of title 1 is locked, so the viewer shows the dialog and
        // loads no content at all.
        launch(MainActivity::class.java).openViewer("comic", 1, 3)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        awaitMain { viewer.unlockDialogView != null }
        assertNull(viewer.mFragment)
        assertNull(ViewModelProvider(viewer)[ContentViewerViewModel::class.java].content.value)
    }

    @Test
    fun lockedChapterRentedInTheViewerOpensThere() {
        registerGuest()
        // One ticket is what makes the dialog offer the rental button.
        member().tickets = 1
        launch(MainActivity::class.java).openViewer("comic", 2, 2)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        awaitMain { viewer.unlockDialogView != null }
        ScreenTaps.touch(shown(viewer.unlockDialogView!!).binding.unlockedBtnRentalFree)

        awaitMain { viewer.mFragment != null }
        // Renting must open the chapter in the same viewer, not finish it.
        assertFalse(viewer.isFinishing)
        assertEquals(2, ViewModelProvider(viewer)[ContentViewerViewModel::class.java].content.value!!.data.chapter.id)
    }

    @Test
    fun continueReadingStartsTheChapterWhereItWasLeft() {
        registerGuest()
        // The reader was in chapter 2 (the server keeps it as the last read one) and left it halfway.
        val main = launch(MainActivity::class.java)
        main.openViewer("comic", 1, 2)
        // Opening and closing the viewer on chapter 2 is what makes the server record it as last
        // read.
        launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java)).finish()
        awaitMain { lastReadChapter() == 2 }
        // The scroll fraction lives in the local database. It is written on the IO dispatcher and
        // waited for, so it is stored before the viewer reads it.
        runBlocking(Dispatchers.IO) {
            DrasaviaApplication.appDataBase.comicReadDataDao()
                .insertOrUpdate(ComicReadData(UserPreference.userId, 1, AppPreference.languageCode, 2, 0.5f))
        }
        main.openViewerFromContinue(false, "comic", 1, 2)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        val model = ViewModelProvider(viewer)[ContentViewerViewModel::class.java]
        awaitMain { model.content.value != null }
        // The fraction the scrolling viewer starts at (ComicViewerScrollView.setContentListVO).
        assertEquals(0.5f, model.content.value!!.getScrollPosition(), 0f)
    }

    @Test
    fun tailRecommendationIsKeptForReadingLater() {
        registerGuest()
        launch(MainActivity::class.java).openViewer("comic", 1, 1)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        var row: RecyclerView? = null
        awaitMain { viewer.findViewById<RecyclerView>(R.id.home_horizontal_recyclerview)?.also { row = it } != null }
        // Once the pages take touches and the tail's recommended titles are laid out, the first one's
        // read-later button is scrolled to the middle of the screen and touched.
        val scroll = viewer.findViewById<ComicViewerScrollView>(R.id.scrollView)
        var button: View? = null
        awaitMain(30) {
            scroll.isTouchable &&
                (row!!.findViewHolderForAdapterPosition(0) as? RecommendRecyclerViewHolder)?.binding?.readLaterButton?.takeIf { it.width > 0 }?.also { button = it } != null
        }
        // Example: with the scroll view at the window's top, the button's top at y=2400, its
        // height 100 and the scroll view 1600 tall, it scrolls by 2400+50-800=1650. That puts the
        // button's centre at 800, the middle.
        val at = IntArray(2).also { button!!.getLocationInWindow(it) }
        scroll.scrollBy(0, at[1] + button!!.height / 2 - scroll.height / 2)
        ScreenTaps.touch(button!!)
        awaitMain { member().readLater.contains("comic/2") }
    }

    @Test
    fun unknownChapterClosesTheViewer() {
        registerGuest()
        launch(MainActivity::class.java).openViewer("comic", 1, 99)
        val viewer = launch(ContentViewerActivity::class.java, started(ContentViewerActivity::class.java))
        // Chapter 99 is unknown to the server, so the viewer finishes without ever adding a
        // fragment.
        awaitMain { viewer.isFinishing }
        assertNull(viewer.mFragment)
    }
}
