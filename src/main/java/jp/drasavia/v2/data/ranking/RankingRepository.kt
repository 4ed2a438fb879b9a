/*
 * Supplies ranking menu lists as LiveData from one process-wide repository instance. getMenuList
 * returns an empty MutableLiveData at once and calls ApiUtil. onTask turns a successful response's
 * ret into a menu list, or yields an empty list. onComplete reads taskedObj and publishes its
 * MenuVo entries into that same LiveData.
 */
package jp.drasavia.v2.data.ranking

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.drasavia.data.vo.MenuVo
import jp.drasavia.data.vo.convertMenuVoList
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse

class RankingRepository private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: RankingRepository? = null

        @JvmStatic
        fun getInstance(context: Context): RankingRepository {
            // The volatile read skips the lock once an instance exists. The second check inside
            // synchronized stops two threads from both constructing one. The first caller's
            // context is kept, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: RankingRepository(context).also { instance = it }
            }
        }
    }

    fun getMenuList(): LiveData<List<MenuVo>> = MutableLiveData<List<MenuVo>>().apply {
        ApiUtil.getComicRankingMenu(context,
            object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    when (val taskObj = response.taskedObj) {
                        is List<*> -> {
                            val list = ArrayList<MenuVo>()
                            // Elements that are not MenuVo are dropped, so a list of [MenuVo,
                            // null, other] publishes one item.
                            taskObj.forEach { if (it is MenuVo) list.add(it) }
                            // The value is set through the apply receiver. LiveData.value must be
                            // set on the main thread, so this relies on onComplete running there.
                            this@apply.value = list
                        }
                    }
                }

                override fun onTask(response: ApiResponse): Any? {
                    val ret = response.ret
                    return if (response.isSuccess && ret != null) {
                        ret.convertMenuVoList()
                    } else ArrayList<Any>()
                }
            })
    }

    fun getNovelMenuList() = MutableLiveData<List<MenuVo>>().apply {

    }
}
