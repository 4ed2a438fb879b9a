/*
 * Backs a screen that pages through user reviews and shows one user's review for a comic.
 * Construction requests page 1 of the list in "recent" order and fills both counter strings, while
 * the single review is fetched only when reviewDatas is first read. List responses go into
 * tempList, which restarts on page 1, and are then posted to reviewList. The single-review
 * response also replaces the two length limits that the counter strings show.
 */
package jp.drasavia.ui.userreview

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.util
import org.json.JSONObject

/**
 * comicNo may be null at construction, but it must be non-null by the time reviewDatas is read,
 * because getReviewData is called with comicNo!!.
 */
class UserReviewViewModel(application: Application, comicNo: Int?) : AndroidViewModel(application) {
    private val context = application.applicationContext

    var currentPageNo: Int = 0
    var totalCnt: Int = 0
    var totalPageCnt: Int = 0

    var titleCountString = MutableLiveData<String>()
    var contentCountString = MutableLiveData<String>()

    var isDirectConfirm = MutableLiveData<Boolean>()

    var reviewListOrder = "recent"
    var reviewTitleMaxLength = 30
    var reviewTextMaxLength = 600

    var isLoading = ObservableBoolean(false)

    var tempList = ArrayList<ReviewData>()

    init {
        getReviewListData(reviewListOrder, 1)
        // The counters use the default limits here, so both start as "0 / 30" and "0 / 600".
        getTitleCount(0)
        getContentCount(0)
    }

    fun onRefresh(): Boolean {
        isLoading.set(true)
        getReviewListData(reviewListOrder, 1)
        return true
    }

    // The user's review is requested on first access
    val reviewDatas by lazy {
        MutableLiveData<ReviewData>().also {
            getReviewData(comicNo!!)
        }
    }

    val reviewList = MutableLiveData<ArrayList<ReviewData>>()

    private fun getReviewData(comicNo: Int) {
        ApiUtil.getUserReview(context, comicNo, object : ApiListener() {
            override fun onComplete(apiResponse: ApiResponse) {
                val strJson = apiResponse.ret
                if (apiResponse.isSuccess && strJson != null) {
                    convertReviewData(strJson)
                }
            }

            override fun onError(apiResponse: ApiResponse) {
                super.onError(apiResponse)
                util.showToast(this, apiResponse.errorMessage!!)
            }
        })
    }

    fun getReviewListData(oder: String, page: Int) {
        // Set before the request, so it holds the requested page even when the request fails.
        currentPageNo = page
        ApiUtil.getUserReviewList(context, oder, page, object : ApiListener() {
            override fun onComplete(apiResponse: ApiResponse) {
                isLoading.set(false)
                val strJson = apiResponse.ret
                if (apiResponse.isSuccess && strJson != null) {
                    val data = JSONObject(strJson)
                    val jsonObject = JSONUtil.getJSONObject(data, "data")
                    val list = JSONUtil.getJSONArray(jsonObject, "list")
                    // Page 1 starts a new list, and other pages are appended in the order their
                    // responses arrive.
                    if (page == 1) tempList =
                        ArrayList<ReviewData>()
                    for (i in 0 until list.length()) {
                        tempList.add(ReviewData((list.getJSONObject(i))))
                    }

                    totalCnt = jsonObject.getInt("totalCnt")
                    totalPageCnt = jsonObject.getInt("totalPageCnt")

                    // The same tempList instance is posted each time, so observers see every page
                    // loaded so far.
                    reviewList.postValue(tempList)
                }
            }

            override fun onError(apiResponse: ApiResponse) {
                super.onError(apiResponse)
                // Observers get an empty list, but tempList keeps its items for later appends.
                reviewList.postValue(ArrayList())
            }
        })
    }

    fun convertReviewData(strJson: String) {
        val data = JSONObject(strJson)
        val jsonObject = JSONUtil.getJSONObject(data, "data")
        // Missing keys fall back to 30 and 600, and the counter strings keep the old limit until
        // the next count call.
        reviewTitleMaxLength = JSONUtil.getInt(jsonObject, "reviewTitleMaxLength", 30)
        reviewTextMaxLength = JSONUtil.getInt(jsonObject, "reviewTextMaxLength", 600)
        reviewDatas.value = ReviewData(jsonObject)
    }

    fun getTitleCount(count: Int) {
        // For example, a count of 12 with the default limit gives "12 / 30".
        titleCountString.value = "$count / $reviewTitleMaxLength"
    }

    fun getContentCount(count: Int) {
        contentCountString.value = "$count / $reviewTextMaxLength"
    }
}
