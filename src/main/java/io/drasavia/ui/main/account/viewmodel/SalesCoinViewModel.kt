package io.drasavia.ui.main.account.viewmodel

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import billing.PurchaseListeners
import f2.o
import iap.IapEventListener
import iap.billing.IapPurchaseFlowParams
import iap.billing.IapPurchase
import io.drasavia.R
import io.drasavia.iap.provider.InAppPurchaseProvider
import io.drasavia.iap.provider.ToastIAPServiceProvider
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.PurchaseItem
import io.drasavia.model.PurchaseModel
import io.drasavia.model.TransactionModel
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.CoinItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The coin store: the sales list (coin/sales/config) split into newbie and normal offers, the
 * member's coins, the store banner, and a purchase started with a transaction token. It is also
 * the store's listener: purchase messages and successes come back to it.
 */
class SalesCoinViewModel : BaseViewModel(), iap.BaseViewModel, IapEventListener {

    /** "reload" asks the store screen to load the list again. */
    val result: MutableLiveData<String> = MutableLiveData()

    /**
     * Purchase-success dialog flag; set in successPurchase, cleared by dismissAlert.
     */
    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog

    private val _errorShowDialog = MutableStateFlow(false)
    val errorShowDialog: StateFlow<Boolean> = _errorShowDialog

    /**
     * Read by the error dialog; showError sets it before raising the flag, so the dialog never
     * shows the previous message.
     */
    var errorMessage: String = ""

    val bannerItemState: MutableState<BannerItem?> = mutableStateOf(null)
    val inventoryItemState: MutableState<InventoryItem?> = mutableStateOf(null)
    val newbieItemState: MutableState<List<PurchaseItem>?> = mutableStateOf(null)
    val normalItemState: MutableState<List<PurchaseItem>?> = mutableStateOf(null)

    /** The store screen's activity, kept for a purchase chosen on the payment type sheet. */
    private var currentActivity: Activity? = null

    fun getCoinsList(activity: Activity) {
        trace("SalesCoinViewModel getCoinsList", activity)
        // Kept so a choice made later on the payment type sheet can start a purchase; cleared in
        // onCleared.
        currentActivity = activity
        viewModelScope.launch {
            setCurrentUiState(LoadingUiState)
            // The sorted sales are split into newbie and normal offers in onSalesCoinLoaded.
            Api.service.getPurchaseItem().sendWithMessage(
                { model -> onSalesCoinLoaded(this@SalesCoinViewModel, model.data.sortedSales(), model) },
                { url, code, message -> onSalesCoinError(this@SalesCoinViewModel, url, code, message) }
            )
        }
    }

    /**
     * Buys the offer [productId]: asks the server for a transaction token, then the store.
     */
    fun iapApproval(productId: Int, activity: Activity) {
        // The store's answers come back to the view model that started the purchase, through the
        // listener that hands store results to the server (the store screen removes it on close).
        InAppPurchaseProvider.salesCoinViewModel = this
        // Overwritten on every purchase, so the last view model to start one receives the store's
        // answers.
        InAppPurchaseProvider.iapEventListener = this
        ToastIAPServiceProvider.iapEventListener = this
        // The listener list is shared; the lock and the membership check make repeated purchases
        // add the listener only once.
        synchronized(PurchaseListeners.listeners) {
            if (InAppPurchaseProvider.purchaseListener !in PurchaseListeners.listeners) {
                PurchaseListeners.listeners.add(InAppPurchaseProvider.purchaseListener)
            }
        }
        viewModelScope.launch {
            Api.service.getCoinToken().sendWithMessage(
                { model -> handleTransaction(activity, productId, model) },
                { url, code, message -> onSalesCoinError(this@SalesCoinViewModel, url, code, message) }
            )
        }
    }

    /** The buyer's choice from the payment type sheet: the same purchase by product sequence. */
    override fun iapApproval(productSeq: String, isIap: Boolean, code: String) {
        trace("SalesCoinViewModel iapApproval", productSeq, isIap, code)
        // Ignored when getCoinsList has not run yet, or the view model has been cleared.
        val activity = currentActivity ?: return
        // A product sequence that is not a whole number starts nothing.
        productSeq.toIntOrNull()?.let { iapApproval(it, activity) }
    }

    override fun onInAppPurchaseMessage(message: String, code: Int) {
        trace("SalesCoinViewModel purchase message", code)
        showError(message)
    }

    /** A purchase the server took: the new coin balance, then the success dialog. */
    override fun successPurchase(purchase: IapPurchase, isFirstCoin: Boolean, coin: CoinItem?) {
        trace("SalesCoinViewModel successPurchase", isFirstCoin)
        // A null coin leaves the inventory as it was; a null inventory stays null, since copy is
        // reached through ?.
        if (coin != null) {
            inventoryItemState.value = inventoryItemState.value?.copy(coin = coin, countOfCoins = coin.totalCoins)
        }
        successPurchase()
    }

    /** Closes the purchase-success dialog. */
    fun dismissAlert() {
        _showDialog.value = false
    }

    fun dismissErrorShowAlert() {
        _errorShowDialog.value = false
    }

    fun dismissErrorAlert() {
        dismissErrorShowAlert()
    }

    /** A finished purchase: show the success dialog and ask for a reload. */
    fun successPurchase() {
        _showDialog.value = true
        result.value = "reload"
    }

    fun showError(message: String) {
        errorMessage = message
        _errorShowDialog.value = true
    }

    override fun onCleared() {
        currentActivity = null
        // Cleared only if still pointing at this instance, so a newer view model registered since
        // is left in place.
        if (InAppPurchaseProvider.salesCoinViewModel === this) InAppPurchaseProvider.salesCoinViewModel = null
        if (InAppPurchaseProvider.iapEventListener === this) InAppPurchaseProvider.iapEventListener = null
        super.onCleared()
    }

    companion object {
        @JvmStatic
        fun onSalesCoinLoaded(viewModel: SalesCoinViewModel, sales: List<PurchaseItem>, model: PurchaseModel): Unit {
            // Only the exact type "newbie" counts as a newbie offer; every other type lands in the
            // normal list.
            viewModel.newbieItemState.value = sales.filter { it.type == "newbie" }
            viewModel.normalItemState.value = sales.filter { it.type != "newbie" }
            viewModel.inventoryItemState.value = model.data.inventory
            // Only the first banner is shown; a null or empty list gives no banner.
            viewModel.bannerItemState.value = model.data.banners?.firstOrNull()
            // Resets the reload request after a load, so a later "reload" is a new value.
            viewModel.result.value = ""
            // The item states are filled before the success state, so the screen never sees
            // success with stale lists.
            viewModel.setCurrentUiState(SuccessUiState(model))
        }

        @JvmStatic
        fun onSalesCoinError(viewModel: SalesCoinViewModel, url: String, code: Int, message: String): Unit {
            trace("SalesCoinViewModel error", url, code)
            // Both the error state and the error dialog are set, so the error reaches the screen
            // through either path.
            viewModel.setCurrentUiState(ErrorUiState(code, message))
            viewModel.showError(message)
        }

        /**
         * Starts the store's purchase of the offer, with the transaction token as its developer
         * payload. The store answers through the purchase listeners: a paid purchase goes to the
         * server (coin/distribution/purchased), anything else reaches onInAppPurchaseMessage.
         */
        @JvmStatic
        fun handleTransaction(activity: Activity, productId: Int, model: TransactionModel): Unit {
            trace("SalesCoinViewModel transaction", productId, model.data.transaction.token, activity)
            val store = o.b
            // When o.b is null, no purchase is launched; the registered view model, if any, shows
            // the not-completed message.
            if (store == null) {
                InAppPurchaseProvider.salesCoinViewModel
                    ?.showError(R.string.purchase_not_completed.toStringFromRes)
                return
            }
            // The offer id goes to the store as a string.
            store.launchPurchaseFlow(activity, IapPurchaseFlowParams(productId.toString(), model.data.transaction.token))
        }
    }
}
