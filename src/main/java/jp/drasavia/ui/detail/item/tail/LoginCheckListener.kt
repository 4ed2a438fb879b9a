/*
 * Receives the application and login info response that LoginCheckClickListener requested. It
 * calls the base handler and then opens the stored intent only if util.checkUserStatus approves
 * the top activity. Before starting, the intent gets FLAG_ACTIVITY_NEW_TASK and the layout's
 * titleIndex as "titleNo".
 */
package jp.drasavia.ui.detail.item.tail

import android.content.Intent
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.util

internal class LoginCheckListener(val outer:LoginCheckClickListener):ApiListener() {
    override fun onComplete(response: ApiResponse) {
        super.onComplete(response)
        if (util.checkUserStatus(BaseActivity.getTopActivity())) {
            outer.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            outer.intent.putExtra("titleNo", outer.layout.titleIndex)
            ActivityUtil.startActivity(BaseActivity.getTopActivity(), outer.intent)
        }
    }

    /**
     * Errors take the same path as success, so navigation depends only on the user status check
     * and not on the call's outcome.
     */
    override fun onError(response: ApiResponse) {
        super.onError(response)
        if (util.checkUserStatus(BaseActivity.getTopActivity())) {
            outer.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            outer.intent.putExtra("titleNo", outer.layout.titleIndex)
            ActivityUtil.startActivity(BaseActivity.getTopActivity(), outer.intent)
        }
    }
}
