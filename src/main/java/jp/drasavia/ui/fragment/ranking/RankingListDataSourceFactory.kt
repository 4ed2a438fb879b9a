/*
 * Creates a new RankingListDataSource for the menu each time the Paging library asks, and posts it
 * to sourceLiveData so observers can reach the current source's refreshState.
 */
package jp.drasavia.ui.fragment.ranking

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import jp.drasavia.data.OfficialRankingListVO
import jp.drasavia.data.vo.MenuVo

class RankingListDataSourceFactory(private val vo: MenuVo) :
    DataSource.Factory<Int, OfficialRankingListVO.RankingTitleVO>() {
    val sourceLiveData =
        MutableLiveData<RankingListDataSource>()

    override fun create(): DataSource<Int, OfficialRankingListVO.RankingTitleVO> {
        val source =
            RankingListDataSource(vo)
        sourceLiveData.postValue(source)
        return source
    }
}
