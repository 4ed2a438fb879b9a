/*
 * Holds the passbook state for the billing screen; constructing the ViewModel builds a
 * PassbookRepository from the application context and starts the purchase-history request, so
 * passbookLiveData exists as soon as construction ends and observers get the result when the
 * callback sets it.
 */
package jp.drasavia.ui.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.data.PurchaseVO
import jp.drasavia.ui.billing.repository.PassbookRepository

class PassbookViewModel : ViewModel() {
    var passbookRepository: PassbookRepository
    var passbookLiveData: LiveData<PurchaseVO>?
    val currentName: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    init {
        passbookRepository =
            PassbookRepository(BaseDrasaviaApplication.getIns().applicationContext)
        // Runs once per ViewModel instance, so another fetch needs a new ViewModel or a new
        // assignment to this var.
        passbookLiveData = passbookRepository.getPassbookData(BaseDrasaviaApplication.getIns().applicationContext)
    }
}
