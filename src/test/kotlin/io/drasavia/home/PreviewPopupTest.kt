package io.drasavia.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ui.screens.popup.preview.PreviewPopupActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.Instant

/** The preview popup (PreviewPopupActivity, declared in the manifest; nothing in the app starts it). */
class PreviewPopupTest : HomePartTest() {
    /**
     * A guest is registered first, because the popup loads its data as a member.
     */
    private fun open(keyword: String): PreviewPopupActivity {
        registerGuest()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, PreviewPopupActivity::class.java.name).putExtra("intentKeyword", keyword)
        // Resolving by class name shows the manifest declares the activity, since nothing in the
        // app starts it.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        return launch(PreviewPopupActivity::class.java, intent)
    }

    /**
     * Redrawn on every poll, because the composition changes only after the data arrives.
     */
    private fun awaitShown(popup: PreviewPopupActivity, vararg texts: String) = awaitMain {
        ScreenTaps.draw(popup)
        texts.all { ScreenTaps.shows(it) }
    }

    /** The reader scrolls to the end of the popup's list. */
    private fun scrollToEnd(popup: PreviewPopupActivity) {
        val list = ScreenTaps.nodes(popup).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        // The lazy list composes only rows near the viewport, so it is scrolled to its last row,
        // index rowCount - 1.
        list.config[SemanticsActions.ScrollToIndex].action!!(list.config[SemanticsProperties.CollectionInfo].rowCount - 1)
    }

    @Test
    fun aComingSoonKeywordShowsTheComingTitlesWithTheTimeLeftUntilTheirRelease() {
        val popup = open("comic/coming_soon")
        // Days are counted from the server's clock, so the expected text matches the popup on any
        // run date. For example, 10 days before the release gives days = 10.
        val days = Duration.between(server.store().now(), Instant.parse("2027-06-01T00:00:00Z")).toDays().toInt()
        // The same plural resource the popup uses, picked by that count.
        val left = popup.resources.getQuantityString(R.plurals.plural_1, days, days)
        awaitShown(popup, "Night Shift Detectives", "Two rookies solve cases that only happen after midnight.")
        // Below its preview pages.
        scrollToEnd(popup)
        awaitShown(popup, left)
    }

    @Test
    fun aChapterKeywordShowsThatChaptersWorkWithItsNextChapterToContinueWith() {
        val popup = open("chapter/1/2")
        awaitShown(popup, "The Lantern Keeper", "A lighthouse girl finds a map that glows only at night.")
        // Below the chapter's pages.
        scrollToEnd(popup)
        // Chapter 2's next chapter.
        awaitShown(popup, "Episode 3")
    }
}
