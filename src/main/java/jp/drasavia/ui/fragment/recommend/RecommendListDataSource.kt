/*
 * Loads recommended titles page by page for a paged list, keyed by the 1-based position of the
 * last item loaded. loadInitial asks the API for position 1, publishes a header from the response
 * and moves refreshState from LOADING to LOADED. loadAfter asks for the position after the current
 * key. In both, onTask parses the response body with jsonPaser and onComplete reads a
 * GeneralTitleListData from taskedObj. loadBefore does nothing, so pages are only appended.
 */
package jp.drasavia.ui.fragment.recommend

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import jp.drasavia.data.BannerVO
import jp.drasavia.data.TitleVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.adaptor.HeaderInfo
import jp.drasavia.ui.title.GeneralTitleListData
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.RefreshState
import org.json.JSONObject

class RecommendListDataSource(
    val vo: MenuVo
) : PageKeyedDataSource<Int, TitleVO>() {

    /**
     * Posted only after a first page parses successfully; later pages never change it.
     */
    val headerInfo: MutableLiveData<HeaderInfo> = MutableLiveData()
    /**
     * Only loadInitial posts here, so this reflects the first page's load and not later pages.
     */
    val refreshState: MutableLiveData<RefreshState> = MutableLiveData()


    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TitleVO>) {

        // postValue can be called from any thread, which matters because the listener callbacks
        // below may run off the main thread.
        refreshState.postValue(RefreshState.LOADING)

        ApiUtil.getTitleList(
            null,
            vo.listId,
            vo.type,
            vo.kw,
            1,
            params.requestedLoadSize,
            object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    val resultData = response.taskedObj as? GeneralTitleListData
                    if (resultData != null) {
                        headerInfo.postValue(HeaderInfo(resultData))

                        // There is no previous key, and the next key is the item count, so 20
                        // items give key 20 and loadAfter starts at 21. A null result skips
                        // onResult entirely.
                        callback.onResult(resultData.titleList, null, resultData.titleList.size)
                    }

                    // Posted whether or not parsing succeeded, so the loading state ends either
                    // way.
                    refreshState.postValue(RefreshState.LOADED)
                }

                override fun onTask(response: ApiResponse): Any? {
                    var listData: GeneralTitleListData? = null
                    if (response.isSuccess) {
                        // A failed response or a null body leaves listData null.
                        listData = response.ret?.let { jsonPaser(it) }
                    }

                    return listData
                }

                override fun onError(response: ApiResponse) {
                    super.onError(response)

                    // No onResult is called here; only the loading state is closed.
                    refreshState.postValue(RefreshState.LOADED)
                }
            }
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TitleVO>) {
        // The key is the last loaded position, so the request starts one past it.
        val position = params.key + 1

        ApiUtil.getTitleList(
            null,
            vo.listId,
            vo.type,
            vo.kw,
            position,
            params.requestedLoadSize,
            object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    val resultData = response.taskedObj as? GeneralTitleListData
                    if (resultData != null) {
                        // The next key is the last position loaded, so 21 with 20 items
                        // gives 40; on failure onResult is never called and paging stops.
                        callback.onResult(resultData.titleList, position + resultData.titleList.size - 1)
                    }

                }

                override fun onTask(response: ApiResponse): Any? {
                    var listData: GeneralTitleListData? = null
                    if (response.isSuccess) {
                        listData = response.ret?.let { jsonPaser(it) }
                    }

                    return listData
                }
            }
        )
    }

    /**
     * There is nothing to prepend, because loadInitial passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TitleVO>) {}

    /**
     *  Parses the recommend list response; returns null on failure.
     */
    private fun jsonPaser(ret: String): GeneralTitleListData? {
        // Expects data holding bgColor, listName, listContent, a titleList with td and an its
        // array, and a banner. Any exception along the way is printed and turns into null.
        return try {
            val jData = JSONUtil.getJSONObject(JSONObject(ret), "data")
            val bgColor = JSONUtil.getString(jData, "bgColor")
            val listName = JSONUtil.getString(jData, "listName")
            val listContent = JSONUtil.getString(jData, "listContent")

            val jList = JSONUtil.getJSONObject(jData, "titleList")
            // The same td is handed to every TitleVO and to the BannerVO.
            val td = JSONUtil.getString(jList, "td")
            val jArr = JSONUtil.getJSONArray(jList, "its")
            val titleList = ArrayList<TitleVO>()

            for (i in 0 until jArr.length()) {
                val item = jArr.getJSONObject(i)
                val tvo = TitleVO(item, td)

                titleList.add(tvo)
            }

            val jObj = JSONUtil.getJSONObject(jData, "banner")
            val btvo = BannerVO(jObj, td)
            // The banner counts as present only when its imageUrl is non-empty.
            val isBanner = !TextUtils.isEmpty(btvo.imageUrl)

            GeneralTitleListData(titleList, btvo, bgColor, listName, listContent, false, isBanner, 0)

        }catch (e: Exception){
            e.printStackTrace()

            null
        }
    }
}
