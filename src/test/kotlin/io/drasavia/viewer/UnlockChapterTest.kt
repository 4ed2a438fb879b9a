package io.drasavia.viewer

import android.view.View
import io.drasavia.ScreenTaps
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.home.unlockAll
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A locked chapter tapped on the title page opens the unlock dialog; paying opens it, and the server keeps it. */
class UnlockChapterTest : ViewerAppTest() {
    /** Taps a chapter on the title page as its list does, and returns the unlock dialog it shows. */
    private fun tapLocked(title: ContentActivity, chapterId: Int): UnlockDialogView {
        val content = episode(title)
        // The chapter list's own handler shows the unlock dialog for a locked chapter instead of
        // starting the viewer.
        onClickChapter(content, content.chapters!!.first { it.id == chapterId }, false, CallFrom.CONTENT_HOME, title)
        // The latest dialog is the one this tap just opened.
        return shown(ShadowDialog.getLatestDialog() as UnlockDialogView)
    }

    @Test
    fun coinPurchaseUnlocksTheChapterForGood() {
        signInReader()
        val dialog = tapLocked(openTitle("comic", 3), 3)
        assertTrue(dialog.binding.unlockedBtnPurchaseLayout.visibility == View.VISIBLE)
        ScreenTaps.touch(dialog.binding.unlockedBtnPurchaseLayout)

        val viewer = started(ContentViewerActivity::class.java)
        assertEquals(3, viewer.getIntExtra("chapterId", 0))
        // The price comes out of purchased and free coins together, and 60 is what remains.
        assertEquals(60, member().purchasedCoins + member().freeCoins)
        // Reopened, the title shows the chapter as the member's own.
        val again = episode(openTitle("comic", 3)).chapters!!.first { it.id == 3 }
        // Ownership is read from a fresh load of the title, so it reflects the server and not the
        // dialog.
        assertTrue(again.activity.unlocked)
    }

    @Test
    fun unlockAllBuysEveryLockedChapterAtOnce() {
        signInReader()
        val title = openTitle("comic", 3)
        unlockAll(title, episode(title), callFrom = CallFrom.CONTENT_HOME)
        val dialog = shown(ShadowDialog.getLatestDialog() as UnlockDialogView)
        ScreenTaps.touch(dialog.binding.unlockedBtnAll)
        // The two locked chapters, a row each, on one screen.
        val rows = dialog.binding.recyclerview!!
        awaitMain { rows.adapter?.itemCount == 2 }
        // The test host does not lay out the dialog's list by itself. It is measured at 1080 wide
        // and at most 1920 high, so two children show that both rows fit on one screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        assertEquals(2, rows.childCount)
        ScreenTaps.touch(dialog.binding.unlockedBtnPurchaseLayout)

        // Buying both locked chapters at once leaves 55 coins.
        awaitMain { member().purchasedCoins + member().freeCoins == 55 }
        // Chapter 1 is free, so only the chapters above it are checked.
        assertTrue(episode(openTitle("comic", 3)).chapters!!.filter { it.id > 1 }.all { it.activity.unlocked })
    }

    @Test
    fun ticketRentalOpensTheChapter() {
        registerGuest()
        member().tickets = 1
        val dialog = tapLocked(openTitle("comic", 2), 2)
        assertTrue(dialog.binding.unlockedBtnRentalFree.visibility == View.VISIBLE)
        ScreenTaps.touch(dialog.binding.unlockedBtnRentalFree)

        assertEquals(2, started(ContentViewerActivity::class.java).getIntExtra("chapterId", 0))
        // The rental spends the only ticket.
        assertEquals(0, member().tickets)
        assertTrue(episode(openTitle("comic", 2)).chapters!!.first { it.id == 2 }.activity.rented)
    }

    @Test
    fun freeGaugeRentsOneChapterAndIsThenEmpty() {
        registerGuest()
        // A new guest's free gauge on title 1 rents chapter 3 without tickets or coins.
        val dialog = tapLocked(openTitle("comic", 1), 3)
        ScreenTaps.touch(dialog.binding.unlockedBtnRentalFree)

        assertEquals(3, started(ContentViewerActivity::class.java).getIntExtra("chapterId", 0))
        val content = episode(openTitle("comic", 1))
        assertTrue(content.chapters!!.first { it.id == 3 }.activity.rented)
        // One rental empties the gauge.
        assertEquals(0, content.inventory.readForFree?.amount)
    }

    @Test
    fun tooFewCoinsOpensTheCoinShopAndLeavesTheChapterLocked() {
        signInReader()
        // Two free coins and no purchased ones are too few for chapter 2 of title 4.
        member().purchasedCoins = 0
        member().freeCoins = 2
        val dialog = tapLocked(openTitle("comic", 4), 2)
        ScreenTaps.touch(dialog.binding.unlockedBtnPurchaseLayout)

        val shop = started(EmptyActivity::class.java)
        assertEquals(PurchaseCoinListFragment::class.java.canonicalName, shop.getStringExtra("FRAGMENT"))
        assertFalse(episode(openTitle("comic", 4)).chapters!!.first { it.id == 2 }.activity.unlocked)
    }

    @Test
    fun aGuestBuyingWithCoinsIsSentToSignIn() {
        registerGuest()
        val dialog = tapLocked(openTitle("comic", 2), 2)
        // A guest cannot pay with coins, so the chapter stays locked and sign-in opens instead.
        ScreenTaps.touch(dialog.binding.unlockedBtnPurchaseLayout)

        val signIn = started(AccountActivity::class.java)
        assertEquals("SIGNIN", signIn.getStringExtra(AccountActivity.FRAGMENT_INTENT_KEY))
        assertFalse(episode(openTitle("comic", 2)).chapters!!.first { it.id == 2 }.activity.unlocked)
    }
}
