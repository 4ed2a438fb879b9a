/*
 * Supplies StoreArticleListViewModel instances through one process-wide factory that keeps a
 * single Application and a single repository.
 */
package jp.drasavia.ui.article

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.drasavia.Injection

class StoreArticleListViewModelFactory(
    val mApplication: Application,
    val mRepository: StoreArticleListRepository
) : ViewModelProvider.NewInstanceFactory(){

    companion object {
        @Volatile
        private var INSTANCE: StoreArticleListViewModelFactory? = null
        fun getInstance(application: Application): StoreArticleListViewModelFactory {
            // The volatile read skips the lock once the factory is set, and the second check
            // inside synchronized stops two threads from each building one. The application from
            // the first call is kept for every later call.
            return INSTANCE ?: synchronized(StoreArticleListViewModelFactory::class.java) {
                INSTANCE ?: StoreArticleListViewModelFactory(
                    application,
                    Injection.provideStoreArticleListRepository(application.applicationContext)
                ).also { INSTANCE = it }
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: each call builds a new StoreArticleListViewModel from the
        // shared application and repository, with an unchecked cast to T.
        return StoreArticleListViewModel(mApplication, mRepository) as T
    }

}
