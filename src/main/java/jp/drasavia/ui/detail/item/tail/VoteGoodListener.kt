/*
 * Handles the result of the good vote that ClickVoteRunnable sent, and updates the tail layout. A
 * success turns off free support, thanks the user and dispatches "cheerfreecomplete". For a best
 * challenge it then disables the support button and shows the cheer layout; otherwise it passes
 * the response to the layout's callback. A FORBIDDEN result shows an "already" message and sets
 * the same disabled state, and other errors toast the server message.
 */
package jp.drasavia.ui.detail.item.tail

import android.widget.ImageView
import jp.drasavia.R
import jp.drasavia.manager.EventManager
import jp.drasavia.network.ConnectState
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.utils.ToastUtil

internal class VoteGoodListener(val outer:ClickVoteRunnable):ApiListener() {
    override fun onComplete(response: ApiResponse) {
        try {
            // Skips all UI work once the activity is gone or finishing, so no toast or view update
            // reaches a closed screen.
            if (outer.layout.mActivity == null || outer.layout.mActivity!!.isFinishing) return
            outer.layout.enableFreeSupport = false
            ToastUtil.show(outer.layout.mActivity!!.getString(R.string.good_text_challenge_thanks))
            if (outer.layout.isBestChallenge) {
                EventManager.instance.dispatcher("cheerfreecomplete", 1)
                if (outer.layout.findViewById<ImageView>(R.id.detail_support_button_view) != null) {
                    outer.layout.findViewById<ImageView>(R.id.detail_support_button_view)!!.isEnabled = false
                }
                outer.layout.displayCheerLayout()
            }
            else {
                EventManager.instance.dispatcher("cheerfreecomplete", 1)
                outer.layout.callbackListener(response.ret)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: ApiResponse) {
        if (response.resultCode == ConnectState.FORBIDDEN.value) {
            try {
                val msgId:Int =
                    if (outer.layout.isBestChallenge) R.string.good_text_challenge_already else R.string.good_text_already
                ToastUtil.show(outer.layout.mActivity!!.getString(msgId))
                // If the view is absent, !! throws, and the catch then skips enableFreeSupport and
                // displayCheerLayout.
                if (outer.layout.isBestChallenge) outer.layout.findViewById<ImageView>(R.id.detail_support_button_view)!!.isEnabled = false
                outer.layout.enableFreeSupport = false
                outer.layout.displayCheerLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else ToastUtil.show(response.errorMessage)
    }
}
