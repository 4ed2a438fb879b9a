/*
 * Comic ranking ViewModel: its menu list comes from RankingRepository.getMenuList, and its search
 * button reports a comic-specific key before opening search.
 */
package jp.drasavia.v2.viewmodel.ranking.impl

import android.app.Application

import androidx.lifecycle.LiveData

import jp.drasavia.R
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.v2.data.ranking.RankingRepository
import jp.drasavia.v2.viewmodel.ranking.RankingViewModel

/**
 *
 * 漫画用のランキングViewModel
 *
 */
class ComicRankingViewModel(
    private val context: Application,
    private val repository: RankingRepository
) : RankingViewModel() {

    /**
     * ランキングのメニューリスト
     */
    override val menuList: LiveData<List<MenuVo>> by lazy {
        // Runs only on first access, so the repository is called once per instance and later reads
        // share the same LiveData.
        repository.getMenuList()
    }

    /**
     * 検索ボタン押下したに実行
     */
    override fun onSearchButtonClick() {
        // nclick is called before the activity launch, and its three trailing arguments are passed
        // empty.
        NClickUtil.nclick("drasaviaApp.ranking.SearchButton", "", "", "")
        ActivityUtil.startActivitySearch(context)
    }

    /**
     * ID定義
     */
    override val backgroundColorId: Int
        get() = R.color.white
    /**
     * Comic screens use the shared primary colour and the manga ranking title.
     */
    override val primaryColorId: Int
        get() = R.color.primary
    override val toolbarTitleId: Int
        get() = R.string.ranking_manga_title
}
