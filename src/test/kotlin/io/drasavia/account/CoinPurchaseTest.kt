package io.drasavia.account

import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import iap.billing.IapResultConstants
import io.drasavia.R
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 4: the coin store the Account tab opens; its store answers unpaid. */
class CoinPurchaseTest : AccountAppTest() {
    @Test
    fun buyingCoinsEndsUnpaidAndGrantsNothing() {
        startMain()
        val store = openFragment(PurchaseCoinListFragment::class.java)
        val sales = ViewModelProvider(store)[SalesCoinViewModel::class.java]
        awaitMain { sales.currentUiState is SuccessUiState }
        assertEquals(listOf(1), sales.newbieItemState.value!!.map { it.id })
        assertEquals(member().totalCoins(), sales.inventoryItemState.value!!.coin.totalCoins)
        val coinsBefore = member().totalCoins()
        // The buy button of an offer: the server's transaction token, then the store, which has
        // no connection and answers unpaid.
        sales.iapApproval(sales.normalItemState.value!!.first().id, store.requireActivity())
        awaitMain { sales.errorShowDialog.value }
        assertEquals(IapResultConstants.storeNotConnected.message, sales.errorMessage)
        assertEquals(coinsBefore, member().totalCoins())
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
        synchronized(server.store()) { member().extra.remove("coinRecoveryAt") }
        // The main screen asks the server to restore purchases each time it starts.
        launch(MainActivity::class.java)
        awaitMain { synchronized(server.store()) { member().extra.has("coinRecoveryAt") } }
        assertEquals(coins, member().totalCoins())
        assertEquals(0, member().purchaseCount)
    }
}
