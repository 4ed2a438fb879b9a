/*
 * Novel counterpart of the comic ranking ViewModel, differing only in the repository call for
 * menus, the click key, the primary colour and the title resource.
 */
package jp.drasavia.v2.viewmodel.ranking.impl

import android.app.Application

import androidx.lifecycle.LiveData

import jp.drasavia.R
import jp.drasavia.data.OfficialRankingListVO
import jp.drasavia.data.vo.MenuVo
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.v2.data.ranking.RankingRepository
import jp.drasavia.v2.viewmodel.ranking.RankingViewModel

/**
 *
 * 小説用のランキングViewModel
 *
 */
class NovelRankingViewModel(
    private val context: Application,
    private val repository: RankingRepository
) : RankingViewModel() {

    var mNovelOfficialRankingListVO : OfficialRankingListVO? = null

    /**
     * ランキングのメニューリストの値
     */
    override val menuList: LiveData<List<MenuVo>> by lazy {
        // getNovelMenuList, not getMenuList, runs on first read, and its LiveData is then cached
        // for the life of this instance.
        repository.getNovelMenuList()
    }

    override fun onSearchButtonClick() {
        // Same sequence as the comic model, but under a novel-specific key.
        NClickUtil.nclick("drasaviaNovelApp.ranking.SearchButton", "", "", "")
        ActivityUtil.startActivitySearch(context)
    }

    override val backgroundColorId: Int
        get() = R.color.white
    /**
     * novel_common replaces the shared primary colour, while the background stays white as on the
     * comic screen.
     */
    override val primaryColorId: Int
        get() = R.color.novel_common
    override val toolbarTitleId: Int
        get() = R.string.ranking_novel_title
}
