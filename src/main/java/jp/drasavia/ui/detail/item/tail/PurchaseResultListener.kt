/*
 * Last step of the coin purchase chain. On success it refreshes the coin balance and shows any
 * non-empty data.message in a popup with an OK button. On error it shows the error text as a
 * toast. Both paths call requestCertification on the activity.
 */
package jp.drasavia.ui.detail.item.tail

import jp.drasavia.R
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.ToastUtil
import org.json.JSONObject

internal class PurchaseResultListener(val outer:PublishInfoListener):ApiListener() {
    override fun onComplete(response: ApiResponse) {
        try {
            GlobalInfoUser.setCoinCnt(response.ret)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is a separate try block, so a balance parse failure still lets the message popup
        // appear.
        try {
            val json = JSONObject(response.ret)
            if (!json.isNull("data")) {
                val data = json.optJSONObject("data")
                if (!data.isNull("message")) {
                    val text = data.optString("message")
                    if (!text.isEmpty()) {
                        PopupDialog.create(outer.outer.outer.layout.context).setEnableCancel(false, true, false)
                            .setContent(text).setButton(R.string.ok, CloseClickListener).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even if parsing threw, because the catches above swallow their exceptions.
        outer.outer.outer.layout.mActivity!!.requestCertification()
    }

    override fun onError(response: ApiResponse) {
        outer.outer.outer.layout.mActivity!!.requestCertification()
        ToastUtil.show(response.errorMessage)
    }
}
