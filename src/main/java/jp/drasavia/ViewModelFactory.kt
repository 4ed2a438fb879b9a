/*
 * Supplies view models to the lifecycle library from a single process-wide factory that holds two
 * repositories built from the application context. getInstance creates the factory lazily, and
 * create chooses a view model by testing the requested class against each known type in turn,
 * passing it the application and the matching repository.
 */
package jp.drasavia

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.drasavia.ui.fragment.ranking.RankingListViewModel
import jp.drasavia.ui.fragment.recommend.RecommendListViewModel
import jp.drasavia.ui.main.home.HomeInfoRepository
import jp.drasavia.ui.main.home.MainHomeViewModel
import jp.drasavia.ui.main.home.card.MainHomeCardViewModel
import jp.drasavia.ui.ranking.ComicRankingViewModel
import jp.drasavia.ui.ranking.RankingRepository

class ViewModelFactory private constructor(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {
    val context: Context = application.applicationContext!!

    /**
     * This repository is built once per factory, so the home, card, ranking list and recommend
     * list view models created here all share it.
     */
    private val homeInfoRepository: HomeInfoRepository = HomeInfoRepository(context)
    private val rankingInfoRepository = RankingRepository(context)

    companion object {
        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        fun getInstance(application: Application): ViewModelFactory {
            if (INSTANCE == null) {
                synchronized(ViewModelFactory::class.java) {
                    // The second check inside the lock is needed because another thread may have
                    // created the instance after the first check. Later calls ignore their
                    // application argument.
                    if (INSTANCE == null) {
                        INSTANCE = ViewModelFactory(application)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: AndroidViewModel =
            if (modelClass.isAssignableFrom(MainHomeViewModel::class.java)) {
                MainHomeViewModel(application, this.homeInfoRepository)
            } else if (modelClass.isAssignableFrom(ComicRankingViewModel::class.java)) {
                ComicRankingViewModel(application, this.rankingInfoRepository)
            } else if (modelClass.isAssignableFrom(MainHomeCardViewModel::class.java)) {
                MainHomeCardViewModel(application, this.homeInfoRepository)
            } else if (modelClass.isAssignableFrom(RankingListViewModel::class.java)) {
                RankingListViewModel(application, this.homeInfoRepository)
            } else if (modelClass.isAssignableFrom(RecommendListViewModel::class.java)) {
                RecommendListViewModel(application, this.homeInfoRepository)
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
        return viewModel as T
    }
}
