package io.drasavia.community

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.AppTest
import io.drasavia.core.StoreInfo
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.ProgressDialog
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.utils.newFragment
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The offerwall row of the coin store (the Account tab opens the store) opens the
 * `offerwall` scheme; the Tapjoy stand-in has no content, so the loading view closes and the
 * error shows as a toast (the global service's system error message).
 */
class OfferwallTest : AppTest() {

    @Test
    fun theCoinStoresOfferwallOffersNothingAndSaysSo() {
        val main = startMain()
        // newFragment starts an EmptyActivity holding the store. That activity is launched from
        // the next started intent.
        main.newFragment<PurchaseCoinListFragment>()
        val activity = launch(EmptyActivity::class.java, nextStarted())
        var store: PurchaseCoinListFragment? = null
        // The fragment attaches after the activity's own setup, so it is polled for and kept once
        // found.
        awaitMain { (activity.supportFragmentManager.findFragmentById(R.id.main_content) as? PurchaseCoinListFragment)?.also { store = it } != null }
        // The view model is scoped to the fragment, so this is the same instance the store screen
        // uses.
        val sales = ViewModelProvider(store!!)[SalesCoinViewModel::class.java]
        // The offerwall row is shown above the store's normal items.
        awaitMain { sales.currentUiState is SuccessUiState }
        assertTrue(sales.normalItemState.value!!.isNotEmpty())

        // What the row's button does.
        activity.openScheme(StoreInfo.getInstance().prefixScheme + "://offerwall")
        // The app's toast is a custom view holding the message's TextView.
        awaitMain { ShadowToast.getLatestToast() != null }
        // latestToastText reads the message from the TextView inside the toast's custom view.
        assertEquals(activity.getString(R.string.system_error_dialog_massage), latestToastText())
        val loading = ShadowDialog.getLatestDialog()
        // The latest dialog must be the loading dialog, and it must have closed after the error.
        assertTrue(loading is ProgressDialog)
        assertFalse(loading.isShowing)
        // No bubble dialog may be left behind.
        assertEquals(null, BubbleHelper.dialog)
    }
}
