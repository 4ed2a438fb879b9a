/*
 * Builds the ranking ViewModel for one service and hands the same Application and
 * RankingRepository to whichever subclass it chooses.
 */
package jp.drasavia.v2.viewmodel.ranking

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.drasavia.v2.constant.ServiceEnum
import jp.drasavia.v2.data.ranking.RankingRepository
import jp.drasavia.v2.viewmodel.ranking.impl.ComicRankingViewModel
import jp.drasavia.v2.viewmodel.ranking.impl.NovelRankingViewModel

/**
 *
 * ランキング用のViewModelFactory
 * [ServiceEnum]によりランキングの取得サービスを動的に変更する
 *
 */
class RankingViewModelFactory(private val context: Application,
                              private val repository: RankingRepository,
                              private val service: ServiceEnum
                            ) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read; the returned type depends only on service, and the result is cast
     * to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(service) {
            // NOVEL selects the novel model; every other ServiceEnum value falls through to the
            // comic model.
            ServiceEnum.NOVEL -> NovelRankingViewModel(context, repository)
            else-> ComicRankingViewModel(context, repository)
        } as T
    }
}
