/*
 * Starts a title-list request through ApiUtil with the application context, and turns the
 * ApiListener result into a RemoteCallBack call. Only the raw response text in ret is passed on,
 * for both success and error.
 */
package jp.drasavia.ui.title

import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse

class GeneralTitleListRemoteDataSource {
    fun getTitleList(listid: String, type: String, kw: String, startedNo: Int, count: Int, callBack: RemoteCallBack) {
        val listener = object : ApiListener() {
            override fun onComplete(response: ApiResponse) {
                val ret = response.ret
                // When ret is null, neither callback method is called, so the caller gets no
                // completion or error signal for that response.
                if(null != ret) {
                    callBack.onComplete(ret)
                }
            }

            override fun onError(response: ApiResponse) {
                val ret = response.ret
                if(null != ret) {
                    callBack.onError(ret)
                }
            }
        }
        ApiUtil.getTitleList(BaseDrasaviaApplication.getIns().applicationContext, listid, type, kw, startedNo, count, listener)
    }

    interface RemoteCallBack {
        fun onComplete(ret: String)
        fun onError(ret: String)
    }
}
