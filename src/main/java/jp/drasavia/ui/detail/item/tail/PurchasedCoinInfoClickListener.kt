/*
 * Starts the coin purchase chain: a click fetches purchased coin info for PurchaseListener.
 */
package jp.drasavia.ui.detail.item.tail

import android.view.View
import jp.drasavia.network.ApiUtil

internal class PurchasedCoinInfoClickListener(val layout: DetailTailViewLayout):View.OnClickListener {
    override fun onClick(v: View?) {
        ApiUtil.getPurchasedCoinInfo(layout.context, PurchaseListener(this))
    }
}
