/*
 * Loads the home screen's data from the network: the menu as LiveData, the home cards through a
 * callback, and the ranking and recommendation lists as paged listings. Each network call passes
 * an ApiListener whose onTask turns the raw response into a list. Its onComplete then keeps only
 * elements of the expected type and hands them on. Both paged listings share one fixed thread pool
 * for page fetches. They link refresh state, header data and refresh to whichever data source
 * their factory currently holds.
 */
package jp.drasavia.ui.main.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import jp.drasavia.data.OfficialRankingListVO
import jp.drasavia.data.TitleVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.data.vo.convertMenuVoList
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.fragment.ranking.RankingListDataSourceFactory
import jp.drasavia.ui.fragment.recommend.RecommendListDataSourceFactory
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.Listing
import jp.drasavia.utils.DebugLog
import org.json.JSONObject

class HomeInfoRepository(context: Context) {

    /**
     * The application context is stored instead of the one passed in, so the repository holds no
     * reference to a shorter-lived context.
     */
    val context: Context = context.applicationContext

    companion object {
        private const val NETWORK_EXECUTORS_THREAD_COUNT = 5
        const val PAGE_COUNT = 20
        /**
         * Shared by every instance and every listing built here; at most five page fetches run at
         * once and the rest wait in the pool's queue.
         */
        val NETWORK_EXECUTORS: ExecutorService = Executors.newFixedThreadPool(NETWORK_EXECUTORS_THREAD_COUNT)!!
    }

    fun getMenu(): LiveData<List<MenuVo>> {
        val data: MutableLiveData<List<MenuVo>> = MutableLiveData()
        ApiUtil.getHomeMenu(context, object: ApiListener(){
            override fun onComplete(response : ApiResponse) {
                // If taskedObj is not a List, data is never given a value and observers receive
                // nothing.
                val result = response.taskedObj as? (List<*>)
                if (result != null) {
                    val tmpResults = mutableListOf<MenuVo>()
                    // Only MenuVo elements are kept; any other element is dropped without notice.
                    for (i in result) {
                        when(i) {
                            is MenuVo -> tmpResults.add(i)
                        }
                    }
                    // Setting value directly is allowed by LiveData only on the main thread, so
                    // this depends on onComplete running there.
                    data.value = tmpResults
                }
            }

            override fun onTask(response : ApiResponse) :Any? {
                val code = response.ret
                // A failed response or a null ret yields an empty list, so onComplete publishes an
                // empty menu rather than nothing.
                return when(response.isSuccess && code != null) {
                    true -> convertMenuVoList(code)
                    else -> ArrayList<MenuVo>()
                }
            }
        })

        return data
    }

    fun getHomeCardInfo(listener: (List<JSONObject>) -> Unit) {
        ApiUtil.getHomeCardInfo(context, object: ApiListener(){
            override fun onComplete(response: ApiResponse) {
                super.onComplete(response)
                val result = response.taskedObj as? (List<*>)
                if (result != null) {
                    val tmpResults = mutableListOf<JSONObject>()
                    for(i in result) {
                        when(i) {
                            is JSONObject -> tmpResults.add(i)
                        }
                    }
                    // The listener is not called at all when taskedObj is not a List.
                    listener(tmpResults)
                }
            }
            override fun onTask(response: ApiResponse): Any? {
                val result = mutableListOf<JSONObject>()
                if (response.isSuccess) {
                    try {
                        // If parsing throws, the cards added before the failure are returned,
                        // which may be none, so a malformed response gives a short or empty list.
                        val data = JSONUtil.getJSONObject(JSONObject(response.ret), "data")
                        val cards = JSONUtil.sort(data.getJSONArray("cards"), "cardorder")

                        for (i in 0 until cards.length()) {
                            result.add(cards.getJSONObject(i))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return result
            }
        })
    }

    /**
     * ランキング一覧表示
     */
    fun postsRankingInfo(vo: MenuVo): Listing<OfficialRankingListVO.RankingTitleVO> {
        val sourceFactory = RankingListDataSourceFactory(vo)
        // PAGE_COUNT, 20, is the page size passed to the paging builder.
        val pagedList = LivePagedListBuilder(sourceFactory, PAGE_COUNT)
            .setFetchExecutor(NETWORK_EXECUTORS)
            .build()
        // The first page loads asynchronously, so the value here may still be null and the log
        // then shows null.
        DebugLog.v("### pagedList.value.size = " + pagedList.value?.size)
        // switchMap re-subscribes whenever sourceLiveData emits a new source, so refreshState
        // follows the current source across refreshes.
        val refreshState = sourceFactory.sourceLiveData.switchMap { it.refreshState }
        // Invalidating makes paging request a fresh source from the factory and reload from the
        // start; if no source exists yet, nothing happens.
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }
        val header = sourceFactory.sourceLiveData.switchMap { it.headerInfo }
        return Listing(
            pagedList = pagedList,
            refreshState = refreshState,
            refresh = refresh,
            headerData = header
        )
    }

    /**
     * おすすめ作品一覧表示
     */
    fun postsRecommendInfo(vo: MenuVo): Listing<TitleVO> {
        val sourceFactory = RecommendListDataSourceFactory(vo)

        val pagedList = LivePagedListBuilder(sourceFactory, PAGE_COUNT)
            .setFetchExecutor(NETWORK_EXECUTORS)
            .build()

        // The wiring matches postsRankingInfo: state and header follow the latest recommend
        // source.
        val refreshState = sourceFactory.sourceLiveData.switchMap { it.refreshState }
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }
        val header = sourceFactory.sourceLiveData.switchMap { it.headerInfo }
        return Listing(
            pagedList = pagedList,
            refreshState = refreshState,
            refresh = refresh,
            headerData = header
        )
    }
}
