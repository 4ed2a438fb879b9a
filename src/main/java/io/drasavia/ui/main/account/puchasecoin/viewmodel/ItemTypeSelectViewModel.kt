/*
 * Holds the state of an item-type selection screen: the checked radio id as LiveData, three
 * display strings, and a store flag set once at construction.
 */
package io.drasavia.ui.main.account.puchasecoin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasavia.core.StoreInfo

import jp.drasavia.R

class ItemTypeSelectViewModel : ViewModel() {

    var radioType = MutableLiveData(R.id.type_payco)
    var coinText = ""
    var coinPriceText = ""
    var coinPurchaseButtonText = ""
    var isGoogleStore: Boolean =
        "play_store" == StoreInfo.instance.storeLabel
}
