/*
 * Page-keyed paging source for the user review list in the given sort order. The first load
 * requests page 1 from the API, and each later load requests the page after params.key. Failures
 * are shown as a toast with the server's message.
 */
package jp.drasavia.ui.userreview

import androidx.paging.PageKeyedDataSource

import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.util

class ReviewListDataSource(val order: String) : PageKeyedDataSource<Int, ReviewData>() {

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, ReviewData>) {

        val number = params.requestedLoadSize


        DebugLog.v("### loadInitial = " + order)

        ApiUtil.getUserReviewList(null, order, 1, object : ApiListener() {
            override fun onError(response: ApiResponse) {
                super.onError(response)
                // Throws if the error response carries no message.
                util.showToast(this, response.errorMessage!!)
            }

            override fun onComplete(response: ApiResponse) {

            }
        })

    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ReviewData>) {
        val pageNo = params.key
        val number = params.requestedLoadSize
        // Requests the page after the current key, so key 2 fetches page 3.
        ApiUtil.getUserReviewList(null, order, pageNo + 1, object : ApiListener() {
            override fun onError(response: ApiResponse) {
                super.onError(response)
                util.showToast(this, response.errorMessage!!)
            }

            override fun onComplete(response: ApiResponse) {

            }
        })

    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ReviewData>) {

    }


}
