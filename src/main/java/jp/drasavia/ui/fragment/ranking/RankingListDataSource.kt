/*
 * Loads ranking titles page by page for the Paging library. The menu type picks either a comic
 * ranking request or a store ranking request. loadInitial and loadAfter each build a listener. Its
 * onTask parses a successful raw response into a title list, and its onComplete filters that list
 * and hands it to the paging callback. The next key is the running count of titles received. Only
 * the initial load reports progress through refreshState.
 */
package jp.drasavia.ui.fragment.ranking

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import jp.drasavia.data.OfficialRankingListVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.adaptor.HeaderInfo
import jp.drasavia.utils.RefreshState

class RankingListDataSource(val vo: MenuVo) :
    PageKeyedDataSource<Int, OfficialRankingListVO.RankingTitleVO>() {

    val headerInfo = MutableLiveData<HeaderInfo>()
    /**
     * Set to LOADING when loadInitial starts and to LOADED once its request completes or fails;
     * loadAfter never changes it.
     */
    val refreshState = MutableLiveData<RefreshState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OfficialRankingListVO.RankingTitleVO>
    ) {
        refreshState.postValue(RefreshState.LOADING)
        val listener = object : ApiListener() {
            override fun onComplete(response: ApiResponse) {
                val const = response.taskedObj
                // Only a List is delivered. Any other result, such as the null onTask returns on
                // failure, reaches no paging callback, though LOADED is still posted.
                if (const is List<*>) {
                    val list = ArrayList<OfficialRankingListVO.RankingTitleVO>()
                    // Elements that are not RankingTitleVO are dropped by the safe cast.
                    for (data in const) {
                        (data as? OfficialRankingListVO.RankingTitleVO)?.let { list.add(it) }
                    }
                    // The previous key is null, so loadBefore is never needed. The next key is the
                    // count loaded: for example, 20 titles give key 20.
                    callback.onResult(list, null, list.size)
                }
                refreshState.postValue(RefreshState.LOADED)
            }

            override fun onError(response: ApiResponse) {
                super.onError(response)
                refreshState.postValue(RefreshState.LOADED)
            }

            override fun onTask(response: ApiResponse): Any? {
                if (response.isSuccess) {
                    response.ret?.let {
                        return OfficialRankingListVO(it).titleList
                    }
                }
                return null
            }
        }

        // Any other type sends no request, so the callback is never called and refreshState stays
        // LOADING.
        when (vo.type) {
            "comic" -> ApiUtil.getHomeRanking(
                null,
                vo.kw,
                0,
                params.requestedLoadSize,
                listener
            )
            "store" -> {
                // kw holds two values joined by "_"
                val args = vo.kw.split("_")
                // The store request starts at page 1, while the comic request starts at offset 0.
                // A kw with no "_" makes args[1] throw IndexOutOfBoundsException.
                ApiUtil.getStoreRankingList(
                    null,
                    args[0],
                    args[1],
                    1,
                    params.requestedLoadSize,
                    listener
                )
            }
            else -> null
        }
    }

    /**
     * Left empty because loadInitial passes null as the previous key.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OfficialRankingListVO.RankingTitleVO>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OfficialRankingListVO.RankingTitleVO>
    ) {
        val index = params.key
        val listener = object : ApiListener() {
            override fun onComplete(response: ApiResponse) {
                val const = response.taskedObj
                if (const is List<*>) {
                    val list = ArrayList<OfficialRankingListVO.RankingTitleVO>()
                    for (data in const) {
                        (data as? OfficialRankingListVO.RankingTitleVO)?.let { list.add(it) }
                    }
                    // Advances the key by the number of titles received: key 20 plus 15 more
                    // titles gives 35.
                    callback.onResult(list, index + list.size)
                }
            }

            override fun onTask(response: ApiResponse): Any? {
                if (response.isSuccess) {
                    response.ret?.let {
                        return OfficialRankingListVO(it).titleList
                    }
                }
                return null
            }
        }

        when (vo.type) {
            "comic" -> ApiUtil.getHomeRanking(
                null,
                vo.kw,
                params.key,
                params.requestedLoadSize,
                listener
            )
            "store" -> {
                val args = vo.kw.split("_")
                // Sends the key plus one as the page argument, so key 20 sends 21.
                ApiUtil.getStoreRankingList(
                    null,
                    args[0],
                    args[1],
                    index + 1,
                    params.requestedLoadSize,
                    listener
                )
            }
            else -> null
        }
    }
}
