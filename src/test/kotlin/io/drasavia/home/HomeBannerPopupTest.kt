package io.drasavia.home

import io.drasavia.ScreenTaps
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The Home's popup banners (CheckHomeWatching's banner step), from the popups of the home feed. */
class HomeBannerPopupTest : HomePartTest() {
    /**
     * Set by the handler below; awaitShown rethrows it, so a crash during composition fails the
     * test at once instead of the wait running out.
     */
    private var crash: Throwable? = null
    private var handler: Thread.UncaughtExceptionHandler? = null

    /** An error in a recomposition reaches the main thread's handler only, and the screen stops there: it fails the test. */
    @Before
    fun catchCrashes() {
        // Kept so restoreHandler can put it back; without that, later tests on this thread would
        // keep sending their crashes to this instance's field.
        handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
    }

    /**
     * JUnit runs this even when the test fails, so the handler is always restored.
     */
    @After
    fun restoreHandler() = Thread.currentThread().setUncaughtExceptionHandler(handler)

    /** Main on a later visit (the tutorial seen before, the popups [turnedOff] too): Home goes on to its popup banner. */
    private fun laterVisit(vararg turnedOff: Int): MainActivity =
        launch(MainActivity::class.java, registerGuest().also {
            // What the first visit's home tutorial left.
            AppPreference.showHomeTutorial = null
            ContentPreference.hideTutorialNotePopup()
            // Each id is disabled before launch, so Home skips that popup and offers the next one;
            // laterVisit(21) skips the image popup.
            turnedOff.forEach { id -> ContentPreference.popupDisableId(id, true) }
        })

    /** The popup opens as a dialog over Home and is composed as it opens; then it is drawn until [text] shows. */
    private fun awaitShown(text: String) {
        // The crash check comes first in each wait, so a recorded crash is thrown rather than
        // polled past. A dialog must be showing before its text is looked for.
        awaitMain { crash?.let { throw it }; ShadowDialog.getShownDialogs().any { it.isShowing } }
        awaitMain { crash?.let { throw it }; ScreenTaps.draw(); ScreenTaps.shows(text) }
    }

    @Test
    fun theImagePopupShowsOnHomeAndDontShowAgainClosesItForGood() {
        laterVisit()
        awaitShown("Don't show again")
        ScreenTaps.tap("Don't show again")
        // The popup counts as closed once its button text is gone after a redraw.
        awaitMain { ScreenTaps.draw(); !ScreenTaps.shows("Don't show again") }
        // "Don't show again" leaves id 21 disabled, which is the same state laterVisit(21) sets up
        // for the scroll popup test.
        assertTrue(ContentPreference.popupDisableId(21))
    }

    @Test
    fun theScrollPopupsReadLaterSavesItsTitle() {
        // The image popup was turned off on an earlier visit: the scroll popup is the next one.
        laterVisit(21)
        awaitShown("Read later")
        ScreenTaps.tap("Read later")
        // readLater is read from the server's member record, so this passes only once the save
        // reached the server.
        awaitMain { "comic/3" in member().readLater }
    }
}
