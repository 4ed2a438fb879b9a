package io.drasavia.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.screens.preview.ComicPreviewActivity
import io.drasavia.ui.screens.preview.PreviewActionRunner
import io.drasavia.ui.screens.preview.PreviewLoading
import io.drasavia.ui.screens.preview.PreviewViewModel
import io.drasavia.ui.screens.preview.Success
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Following and unfollowing the previewed work from the preview link. */
class PreviewFollowTest : HomePartTest() {

    @Test
    fun thePreviewsFollowToggleAddsTheWorkToTheLibraryAndTakesItOff() {
        val main = startMain()
        // With preview=Y the link opens the preview screen rather than the title.
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://comic/1/chapter/2?preview=Y")
        val intent = nextStarted()
        assertEquals(ComicPreviewActivity::class.java.name, intent.component!!.className)
        val preview = ViewModelProvider(launch(ComicPreviewActivity::class.java, intent))[PreviewViewModel::class.java]
        // The screen asks for the preview of the link's chapter as it is first drawn.
        awaitMain { preview.uiState.value is Success }
        // The chapter id comes from the link's path.
        assertEquals(2, (preview.uiState.value as Success).chapterId)
        assertFalse((preview.uiState.value as Success).isSubscribed)

        // The preview's follow click action.
        PreviewActionRunner(preview, 0).invoke()
        awaitMain { (preview.uiState.value as Success).isSubscribed }
        // The member's followed works are kept as "type/id" keys.
        assertTrue("comic/1" in member().subscribed)

        PreviewActionRunner(preview, 0).invoke()
        awaitMain { !(preview.uiState.value as Success).isSubscribed }
        assertEquals(emptySet<String>(), member().subscribed)
    }

    @Test
    fun aFollowBeforeThePreviewLoadsOrThatTheServerRefusesLeavesTheWorkUnfollowed() {
        val main = startMain()
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://comic/1/chapter/2?preview=Y")
        val intent = nextStarted()
        val preview = ViewModelProvider(launch(ComicPreviewActivity::class.java, intent))[PreviewViewModel::class.java]
        // Still loading: the toggle has no preview to act on.
        assertEquals(PreviewLoading.INSTANCE, preview.uiState.value)
        // Run while the state is still loading. It must not be queued and applied once the preview
        // arrives.
        PreviewActionRunner(preview, 0).invoke()
        awaitMain { preview.uiState.value is Success }
        assertFalse((preview.uiState.value as Success).isSubscribed)
        assertEquals(emptySet<String>(), member().subscribed)
        // The work is withdrawn while its preview is open.
        val contents = server.store().seed().getAsJsonArray("contents")
        // The work is removed from the server's data while the screen still holds a Success state
        // for it.
        contents.remove(contents.first { it.asJsonObject["type"].asString == "comic" && it.asJsonObject["id"].asInt == 1 })
        PreviewActionRunner(preview, 0).invoke()
        // The toast shows that the refusal arrived. The state and the member's follows must stay
        // unchanged.
        awaitMain { latestToastText() == "This title could not be found." }
        assertFalse((preview.uiState.value as Success).isSubscribed)
        assertEquals(emptySet<String>(), member().subscribed)
    }

    @Test
    fun thePreviewsContinueButtonOpensTheChapterInTheApp() {
        val main = startMain()
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://comic/1/chapter/2?preview=Y")
        val screen = launch(ComicPreviewActivity::class.java, nextStarted())
        // The reader scrolls below the preview's pages to its continue button.
        awaitMain { ScreenTaps.draw(screen); ScreenTaps.shows("The Lantern Keeper") }
        val list = ScreenTaps.nodes(screen).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        // Only rows near the viewport are composed, so the list is scrolled to its last row
        // (rowCount - 1) before the button can be found.
        list.config[SemanticsActions.ScrollToIndex].action!!(list.config[SemanticsProperties.CollectionInfo].rowCount - 1)
        ScreenTaps.tap("続きをアプリで読む", screen)
        // The content id is the link's comic id.
        assertEquals(1, nextStarted(ContentActivity::class.java).getIntExtra("contentId", 0))
    }
}
