package io.drasavia.community

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.CoinHistorySuccessEvent
import app.compose.activity.ComposeUiStateError
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.library.LibraryFragment
import io.drasavia.ui.readlater.ReadLaterFragment
import io.drasavia.ui.readlater.ReadLaterViewModel
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Test

/** The read-later list (ReadLaterFragment), opened from the Library tab's read-later button. */
class ReadLaterTest : AppTest() {

    @Test
    fun aTitleSavedFromAListShowsInTheLibrarysReadLater() {
        val main = startMain()
        // The seed reader's read later holds Seven Spoons Diner, saved today.
        signInSeedReader()
        // A list's detail: its "read later" on one of its titles, then a title that does not exist.
        main.openScheme("${StoreInfo.instance.prefixScheme}://oshicomi/detail/2")
        val detail = launch(EmptyActivity::class.java, nextStarted()).supportFragmentManager
            .findFragmentById(R.id.main_content) as ComicListDetailFragment
        val list = ViewModelProvider(detail)[ComicListDetailViewModel::class.java]
        // Title 3 is saved.
        list.addToReadLater("comic", 3)
        awaitMain { list.addReadLaterLoadingState.value is CoinHistorySuccessEvent }
        // Title 99 is unknown to the server; its 404 arrives as ComposeUiStateError with that
        // code.
        list.addToReadLater("comic", 99)
        awaitMain { list.addReadLaterLoadingState.value is ComposeUiStateError }
        assertEquals(404, (list.addReadLaterLoadingState.value as ComposeUiStateError).code)

        // Back on Main (a new instance, now the top screen), the Library tab's read-later button.
        val library = showTab(launch(MainActivity::class.java), "LIBRARY") as LibraryFragment
        // The button slides in once the list has loaded the saved titles.
        awaitMain { library.binding.fabContainer.alpha == 1f && library.binding.fabCard.width > 0 }
        ScreenTaps.touch(library.binding.fabCard)
        val screen = launch(EmptyActivity::class.java, nextStarted()).supportFragmentManager
            .findFragmentById(R.id.main_content) as ReadLaterFragment
        val readLater = ViewModelProvider(screen)[ReadLaterViewModel::class.java]
        // The saved titles load asynchronously after the screen opens.
        awaitMain { readLater.uiState.value.items.isNotEmpty() }
        // The title that leaves the list first leads; the header's sort turns the order round.
        assertEquals(listOf("Seven Spoons Diner", "Crown of Glass"), readLater.uiState.value.items.map { it.name })
        // onSortClick changes the order at once; the assertion after it does not wait.
        readLater.onSortClick()
        assertEquals(listOf("Crown of Glass", "Seven Spoons Diner"), readLater.uiState.value.items.map { it.name })
        // Each card shows its title; tapping it opens that title.
        ScreenTaps.tap("Crown of Glass", screen.requireActivity())
        // The card for Crown of Glass opens content 3, the title saved above.
        assertEquals(3, nextStarted().getIntExtra("contentId", 0))
    }
}
