/*
 * Abstract ranking screen state that each service-specific subclass fills with its own menu list,
 * search action, and resource IDs for colours and the toolbar title.
 */
package jp.drasavia.v2.viewmodel.ranking

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import jp.drasavia.data.vo.MenuVo

/**
 *
 * ランキングに対する抽象ViewModel
 * 漫画 , 小説 それぞれ違う値を持つ
 *
 */
abstract class RankingViewModel : ViewModel() {

    /**
     * ランキングのメニューリストの値
     */
    abstract val menuList: LiveData<List<MenuVo>>

    /**
     * 検索ボタン押下したに実行
     */
     abstract fun onSearchButtonClick()

    /**
     * ID定義
     */
    @get:ColorRes
    abstract val backgroundColorId: Int
    /**
     * These return resource IDs, not resolved colours or text, and the getter annotations let lint
     * check their use.
     */
    @get:ColorRes
    abstract val primaryColorId: Int
    @get:StringRes
    abstract val toolbarTitleId: Int
}
