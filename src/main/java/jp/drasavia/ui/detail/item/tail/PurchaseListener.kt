/*
 * Second step of the coin purchase chain, started by PurchasedCoinInfoClickListener. It stores the
 * coin balance from the response. When the balance is short, it shows a popup whose button opens
 * the web purchase page; otherwise it fetches publish info for PublishInfoListener.
 */
package jp.drasavia.ui.detail.item.tail

import jp.drasavia.R
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.ActivityUtil

internal class PurchaseListener(val outer:PurchasedCoinInfoClickListener):ApiListener() {
    override fun onComplete(response: ApiResponse) {
        try {
            GlobalInfoUser.setCoinCnt(response.ret)
            // Example: a price of 30 with 20 coins opens the popup, while a price of 20 with 20
            // coins proceeds.
            if (outer.layout.price > GlobalInfoUser.totalCoinCnt) {
                PopupDialog.create(outer.layout.context).setEnableCancel(false, true, true)
                    .setContentText(R.string.detail_popup_notice_open)
                    .setButton(R.string.detail_popup_button_open, { v->ActivityUtil.startActivityWebviewForPurchase(outer.layout.context) })
                    .setButtonCancle(CancelClickListener).show()
            } else ApiUtil.getPurchasePublishInfo(outer.layout.context, PublishInfoListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
