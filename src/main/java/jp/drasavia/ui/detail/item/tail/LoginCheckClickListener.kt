/*
 * A click fetches application and login info, after which LoginCheckListener decides whether to
 * start the held intent.
 */
package jp.drasavia.ui.detail.item.tail

import android.content.Intent
import android.view.View
import jp.drasavia.network.ApiUtil

internal class LoginCheckClickListener(val layout: DetailTailViewLayout, val intent:Intent):View.OnClickListener {
    override fun onClick(v: View?) {
        ApiUtil.getApplicationInfoAndLoginInfo(layout.context, LoginCheckListener(this))
    }
}
