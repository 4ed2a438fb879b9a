/*
 * Builds a fresh RecommendListDataSource for the menu on each create call and posts it to
 * sourceLiveData, so observers can reach the current source's headerInfo and refreshState.
 */
package jp.drasavia.ui.fragment.recommend

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import jp.drasavia.data.TitleVO
import jp.drasavia.data.vo.MenuVo

class RecommendListDataSourceFactory(private val vo: MenuVo):  DataSource.Factory<Int, TitleVO>() {

    val sourceLiveData: MutableLiveData<RecommendListDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, TitleVO> {
        val source = RecommendListDataSource(vo)
        sourceLiveData.postValue(source)
        return source
    }
}
