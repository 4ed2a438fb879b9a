/*
 * Turns a posted MenuVo into a paged list of titles and its refresh state. start posts the menu,
 * and the map asks the repository for a Listing for it. Both exposed LiveData follow the newest
 * Listing through switchMap, so a new menu swaps the sources. Nothing loads until start is called
 * and the outputs are observed.
 */
package jp.drasavia.ui.fragment.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import jp.drasavia.data.TitleVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.ui.main.home.HomeInfoRepository
import jp.drasavia.utils.Listing
import jp.drasavia.utils.RefreshState

class RecommendListViewModel(

    context: Application,
    private val repository: HomeInfoRepository

) : AndroidViewModel(context) {

    val itemList: LiveData<PagedList<TitleVO>>
    val refreshState: LiveData<RefreshState>

    private val menuVo = MutableLiveData<MenuVo>()
    private val repoResult: LiveData<Listing<TitleVO>> = menuVo.map {
        repository.postsRecommendInfo(it)
    }


    init {
        itemList = repoResult.switchMap { it.pagedList }!!
        refreshState = repoResult.switchMap { it.refreshState }!!
    }


    fun start(vo: MenuVo?) {
        menuVo.postValue(vo)
    }

    // Runs the current listing's refresh, if there is one
    fun onRefresh(): Boolean {
        // Does nothing before a listing exists; the method always returns true.
        repoResult.value?.refresh?.invoke()
        return true
    }


}
