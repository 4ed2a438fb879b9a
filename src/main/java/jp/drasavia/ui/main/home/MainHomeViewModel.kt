/*
 * Exposes the repository's menu to the home screen as LiveData; the lazy delegate calls getMenu
 * only when menuList is first read, and later reads get the same object.
 */
package jp.drasavia.ui.main.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import jp.drasavia.data.vo.MenuVo

class MainHomeViewModel(context: Application,
                        private val repository: HomeInfoRepository) : AndroidViewModel(context) {
    private val context: Context = context.applicationContext

    val menuList: LiveData<List<MenuVo>> by lazy {
        repository.getMenu()
    }


    fun startLoading() {
    }
}
