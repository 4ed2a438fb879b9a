/*
 * Third step of the coin purchase chain. It reads data.coinUseToken from the publish-info response
 * and requests the rented-content purchase with it, using the layout's title, article, product
 * number and price. The result goes to PurchaseResultListener.
 */
package jp.drasavia.ui.detail.item.tail

import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import org.json.JSONObject

internal class PublishInfoListener(val outer:PurchaseListener):ApiListener() {
    override fun onComplete(response: ApiResponse) {
        try {
            val json = JSONObject(response.ret)
            // Without a token nothing is requested, and the chain stops without notice.
            if (json.has("data") && json.getJSONObject("data").has("coinUseToken")) {
                val coinUseToken = json.getJSONObject("data").getString("coinUseToken")
                ApiUtil.getPurchaseRentedContent(outer.outer.layout.context,
                    outer.outer.layout.titleIndex, outer.outer.layout.articleIndex,
                    outer.outer.layout.productNo, outer.outer.layout.price,
                    coinUseToken, PurchaseResultListener(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On failure the activity is asked for certification instead.
     */
    override fun onError(response: ApiResponse) {
        outer.outer.layout.mActivity!!.requestCertification()
    }
}
