/*
 * Turns a MenuVo into paged ranking data. setName posts the menu, repoResult maps it to the
 * repository's listing, and itemList and refreshState switch to that listing's LiveData. nameField
 * holds the same menu for data binding, and name reads its description.
 */
package jp.drasavia.ui.fragment.ranking

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.ui.main.home.HomeInfoRepository

class RankingListViewModel(context: Application, private val repository: HomeInfoRepository) : AndroidViewModel(context) {

    private val menuVo = MutableLiveData<MenuVo>()

    private val repoResult = menuVo.map {
        repository.postsRankingInfo(it)
    }


    val nameField: ObservableField<MenuVo> by lazy { ObservableField<MenuVo>() }

    val itemList = repoResult.switchMap {
        it.pagedList
    }

    val refreshState = repoResult.switchMap {
        it.refreshState
    }

    fun setName(vo: MenuVo?) {
        // vo!! throws on a null menu. postValue hands the value over asynchronously, so repoResult
        // updates later on the main thread.
        menuVo.postValue(vo!!)
        nameField.set(vo)
    }

    val name: String?
        get() = if (nameField.get() != null) nameField.get()!!.description else ""

    fun onRefresh(): Boolean {
        // Does nothing until a listing exists, and always returns true.
        repoResult.value?.refresh?.invoke()
        return true
    }
}
