/*
 * Sends store requests for one title and relays each reply to a RemoteCallBack. Every method takes
 * the application context from BaseDrasaviaApplication and calls one ApiUtil request with an
 * anonymous ApiListener. That listener's onComplete and onError are mapped onto the callback's
 * methods, and the payload in ApiResponse.ret is passed on as a String.
 */
package jp.drasavia.ui.article.dataSource

import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse

class ArticleListRemoteDataSource{
    /**
     * 에피소드 리스트 가져오기
     * @param titleNo 작품 번호
     * @param callBack 콜백
     */
    fun getStoreArticle(titleNo: Int, callBack: RemoteCallBack){
        // The context comes from the application singleton, so callers pass only the title number
        // and no screen's context is involved in the request.
        val app = BaseDrasaviaApplication.getIns().applicationContext
        ApiUtil.getStoreArticleList(app, titleNo, object: ApiListener(){
            override fun onComplete(response: ApiResponse) {
                // When ret is null on success, the callback is not invoked, so the caller gets
                // neither onComplete nor onError for that request.
                response.ret?.let{
                    callBack.onComplete(it)
                }
            }
            override fun onError(response: ApiResponse) {
                // A failure with no body is reported with an empty message.
                callBack.onError(response.ret ?: "")
            }
        })
    }
    /**
     * 스토어 권한 체크
     */
    fun getStorePermission(titleNo: Int, callBack: RemoteCallBack){
        val app = BaseDrasaviaApplication.getIns().applicationContext
        // Follows the same pattern as getStoreArticle; only the ApiUtil request differs.
        ApiUtil.getStorePriorAuth(app, titleNo, object: ApiListener(){
            override fun onComplete(response: ApiResponse) {
                response.ret?.let{
                    callBack.onComplete(it)
                }
            }
            override fun onError(response: ApiResponse) {
                callBack.onError(response.ret ?: "")
            }
        })
    }
    /**
     * 상태 체크
     */
    fun getStoreArticleStatus(titleNo: Int, callBack: RemoteCallBack){
        val app = BaseDrasaviaApplication.getIns().applicationContext
        ApiUtil.getStoreArticleStatus(app, titleNo, object: ApiListener(){
            override fun onComplete(response: ApiResponse) {
                response.ret?.let{
                    callBack.onComplete(it)
                }
            }
            override fun onError(response: ApiResponse) {
                callBack.onError(response.ret ?: "")
            }
        })
    }
    /**
     * 작품 즐겨찾기 추가
     * @param callBack 콜백
     */
    fun addStoreFavorite(titleNo: Int, callBack: RemoteCallBack){
        val app = BaseDrasaviaApplication.getIns().applicationContext
        // Here titleNo is sent as a single Int, while removeStoreFavorite below passes an
        // IntArray.
        ApiUtil.addStoreFavorite(app, titleNo, object: ApiListener(){
            override fun onComplete(response: ApiResponse) {
                response.ret?.let{
                    callBack.onComplete(it)
                }
            }
            override fun onError(response: ApiResponse) {
                callBack.onError(response.ret ?: "")
            }
        })
    }
    /**
     * 작품 즐겨찾기 제거
     * @param callBack 콜백
     */
    fun removeStoreFavorite(titleNo: Int, callBack: RemoteCallBack){
        val app = BaseDrasaviaApplication.getIns().applicationContext
        // IntArray(1) already holds one zero, so plus gives two elements: for titleNo 42 the array
        // is [0, 42], and ApiUtil.getArrToStr skips the zero, so "42" is sent.
        ApiUtil.removeStoreFavorite(app, IntArray(1).plus(titleNo), object: ApiListener(){
            // As in the other methods, a success with a null ret produces no callback.
            override fun onComplete(response: ApiResponse) {
                response.ret?.let{
                    callBack.onComplete(it)
                }
            }
            override fun onError(response: ApiResponse) {
                callBack.onError(response.ret ?: "")
            }
        })
    }


    /**
     * 콜백 인터페이스
     */
    interface RemoteCallBack{
        /**
         * onComplete receives the success payload, and onError receives the failure payload or an
         * empty string, never null.
         */
        fun onComplete(ret: String)
        fun onError(msg: String)
    }
}
