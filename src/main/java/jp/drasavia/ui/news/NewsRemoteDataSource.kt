/*
 * Turns the callback of ApiUtil's event page list request into a RemoteCallBack. On completion it
 * passes on the response's ret string. On error it passes on ret, or an empty string when ret is
 * null.
 */
package jp.drasavia.ui.news

import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse

class NewsRemoteDataSource() {

    interface RemoteCallBack {
        fun onComplete(ret: String)
        fun onError(ret: String)
    }

    fun getEventPageList(remoteCallBack: RemoteCallBack) {
        ApiUtil.getEventPageList(BaseDrasaviaApplication.getIns().applicationContext, object : ApiListener() {
            override fun onComplete(response: ApiResponse) {
                // A completed response whose ret is null calls neither callback.
                response.ret?.let { remoteCallBack.onComplete(it) }
            }

            override fun onError(response: ApiResponse) {
                // Errors without a ret are reported with an empty message.
                remoteCallBack.onError(response.ret ?: "")
            }
        })
    }
}
