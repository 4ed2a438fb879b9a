/*
 * Exposes the ranking menu list as LiveData. It asks the repository for the list the first time
 * menuList is read and reuses that same LiveData afterward.
 */
package jp.drasavia.ui.ranking

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import jp.drasavia.data.vo.MenuVo
import jp.drasavia.v2.data.ranking.RankingRepository

class ComicRankingViewModel(context: Application
                            , private val repository: RankingRepository
) : AndroidViewModel(context) {

    val menuList: LiveData<List<MenuVo>> by lazy {
        repository.getMenuList()
    }
}
