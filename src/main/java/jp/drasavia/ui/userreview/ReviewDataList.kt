/*
 * Parses one page of the review list response: each entry of "list" becomes a ReviewData, and the
 * totals and page number come from the same object.
 */
package jp.drasavia.ui.userreview

import java.util.ArrayList

import jp.drasavia.utils.JSONUtil

import org.json.JSONObject

data class ReviewDataList(var data: JSONObject, var page: Int) {

    var reviewList: ArrayList<ReviewData>
    var totalCnt: Int = 0
    var totalPageCnt: Int = 0
    var currentPageNo: Int = 0

    init {
        // Must be set before converterData, which appends to it.
        reviewList = ArrayList()
        converterData()
    }


    private fun converterData() {

        val list = JSONUtil.getJSONArray(data, "list")
        val count = list.length()
        for (i in 0 until count) {
            val obj = list.getJSONObject(i)
            reviewList.add(ReviewData(obj))
        }
        this.totalCnt = data.getInt("totalCnt")
        this.totalPageCnt = data.getInt("totalPageCnt")
        this.currentPageNo = data.getInt("currentPageNo")
    }
}
