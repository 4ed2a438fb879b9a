package io.drasavia.account

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import iap.billing.IapResultConstants
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coin store the Account tab opens; its store answers unpaid. */
class CoinPurchaseTest : AccountAppTest() {
    @Test
    fun buyingCoinsEndsUnpaidAndGrantsNothing() {
        startMain()
        val store = openFragment(PurchaseCoinListFragment::class.java)
        val sales = ViewModelProvider(store)[SalesCoinViewModel::class.java]
        awaitMain { sales.currentUiState is SuccessUiState }
        // On this server the newbie offers hold only the item with id 1.
        assertEquals(listOf(1), sales.newbieItemState.value!!.map { it.id })
        assertEquals(member().totalCoins(), sales.inventoryItemState.value!!.coin.totalCoins)
        // Taken before buying, so an unchanged total afterwards shows nothing was granted.
        val coinsBefore = member().totalCoins()
        // The buy button of an offer: the server's transaction token, then the store, which has
        // no connection and answers unpaid.
        sales.iapApproval(sales.normalItemState.value!!.first().id, store.requireActivity())
        // A failure at the store comes back as the error-dialog flag, with the store's message.
        awaitMain { sales.errorShowDialog.value }
        assertEquals(IapResultConstants.storeNotConnected.message, sales.errorMessage)
        assertEquals(coinsBefore, member().totalCoins())
        // The server counted no purchase either.
        assertEquals(0, member().purchaseCount)
    }

    @Test
    fun restoringPurchasesAtTheNextStartGrantsNothingForAnUnpaidPurchase() {
        startMain()
        val store = openFragment(PurchaseCoinListFragment::class.java)
        val sales = ViewModelProvider(store)[SalesCoinViewModel::class.java]
        awaitMain { sales.currentUiState is SuccessUiState }
        sales.iapApproval(sales.normalItemState.value!!.first().id, store.requireActivity())
        awaitMain { sales.errorShowDialog.value }
        val coins = member().totalCoins()
        // The server's threads touch the same record, so the mark is removed under the store's
        // lock; its return then proves this start made the restore call.
        synchronized(server.store()) { member().extra.remove("coinRecoveryAt") }
        // The main screen asks the server to restore purchases each time it starts.
        launch(MainActivity::class.java)
        // The check takes the same lock as the removal.
        awaitMain { synchronized(server.store()) { member().extra.has("coinRecoveryAt") } }
        assertEquals(coins, member().totalCoins())
        assertEquals(0, member().purchaseCount)
    }

    @Test
    fun aGuestInTheStoreIsAskedToSignInAndTheSheetsSignInOpensTheSignInForm() {
        startMain()
        val store = openFragment(PurchaseCoinListFragment::class.java)
        // A guest entering the store gets the sign-in sheet; its "Sign in" button is touched.
        var button: View? = null
        // The sheet is shown beside the store screen in its parent manager, and may come later, so
        // the lookup is polled until its button exists.
        awaitMain {
            button = store.parentFragmentManager.fragments.filterIsInstance<SignInRequestSheetDialog>()
                .firstOrNull()?.view?.findViewById<View>(R.id.go_to_login)
            button != null
        }
        ScreenTaps.touch(button!!)
        var next: Intent? = null
        // Each read removes the intent it returns, so other starts queued before AccountActivity
        // are passed over.
        awaitMain {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == AccountActivity::class.java.name
        }
        // The extra picks the sign-in form within AccountActivity.
        assertEquals("SIGNIN", next!!.getStringExtra(AccountActivity.FRAGMENT_INTENT_KEY))
    }
}
