package io.drasavia.viewer

import androidx.lifecycle.ViewModelProvider
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.home.ContentHomeViewModel
import io.drasavia.ui.comic.home.compose.openContentList
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.model.item.ContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uistate.ComposeUiStateSuccess

/** The title page from a `{type}/{id}` link: its data and chapters, subscribing, the full chapter list. */
class TitlePageTest : ViewerAppTest() {
    @Test
    fun linkOpensTheTitleWithItsChaptersAndSubscribeIsKeptOnTheServer() {
        registerGuest()
        val title = openTitle("comic", 3)
        val content = episode(title)
        assertEquals("Crown of Glass", content.name)
        // Title 3 lists its three chapters in this order.
        assertEquals(listOf(1, 2, 3), content.chapters!!.map { it.id })

        val model = ViewModelProvider(title)[ContentHomeViewModel::class.java]
        // The subscribe button under the title's header, tapped on and off.
        ScreenTaps.tap(title.getString(R.string.subscribeAdd), title)
        awaitMain { model.uiState.value.isSubscribed }
        assertTrue(member().subscribed.contains("comic/3"))
        ScreenTaps.tap(title.getString(R.string.subscribeAdd), title)
        awaitMain { !model.uiState.value.isSubscribed }
        assertFalse(member().subscribed.contains("comic/3"))
    }

    @Test
    fun publishDayOpensThatDaysList() {
        registerGuest()
        val title = openTitle("comic", 1)
        // The publish day in the title's header.
        ScreenTaps.tap("Mon", title)
        // The tapped day "Mon" reaches the day's list as the code "mon".
        assertEquals("mon", started(EmptyActivity::class.java).getStringExtra("intentItemCode"))
        // Tapping the day must not subscribe to the title.
        assertTrue(member().subscribed.isEmpty())
    }

    @Test
    fun fullChapterListOpensFromTheTitlePage() {
        registerGuest()
        val title = openTitle("comic", 1)
        openContentList(title, episode(title))
        val list = launch(EmptyActivity::class.java, started(EmptyActivity::class.java))
        val fragment = list.fragment as ContentListFragment
        val model = ViewModelProvider(fragment)[ContentHomeViewModel::class.java]
        // The full list loads on its own fragment's model, separately from the title page's state.
        awaitMain { model.contentListLoadingState.value is ComposeUiStateSuccess }
        val item = (model.contentListLoadingState.value as ComposeUiStateSuccess).data as ContentItem
        assertEquals(listOf(1, 2, 3), item.chapters!!.map { it.id })
    }

    @Test
    fun unknownTitleEndsInTheErrorState() {
        registerGuest()
        val title = openTitle("comic", 999)
        val model = ViewModelProvider(title)[ContentHomeViewModel::class.java]
        // The unknown title leaves the page in the error state carrying the server's 404.
        awaitMain { model.contentHomeLoadingState.value is app.compose.activity.ComposeUiStateError }
        assertEquals(404, (model.contentHomeLoadingState.value as app.compose.activity.ComposeUiStateError).let { it.code })
    }
}
