/*
 * Requests purchase history through ApiUtil and hands back LiveData at once; the value arrives
 * later, when the request's onComplete callback wraps the response in a PurchaseVO tagged with
 * PURCHASE_HIST_TYPE.
 */
package jp.drasavia.ui.billing.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.drasavia.data.PurchaseVO
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.billing.common.PurchaseConstants

class PassbookRepository(context: Context) {

    /**
     * Returns before the request finishes, so the LiveData's value stays null until onComplete
     * sets it.
     */
    fun getPassbookData(context: Context):MutableLiveData<PurchaseVO>{
        val data:MutableLiveData<PurchaseVO> = MutableLiveData()
        ApiUtil.getPurchasedHistoryInfo(context.applicationContext, 2, 0, 10, object :
            ApiListener() {
            override fun onComplete(response: ApiResponse) {
                val listData = PurchaseVO(response.ret, PurchaseConstants.PURCHASE_HIST_TYPE)
                data.value = listData
            }
        })
    return data
    }
}
