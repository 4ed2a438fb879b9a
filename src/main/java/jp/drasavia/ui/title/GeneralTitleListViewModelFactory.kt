/*
 * Builds GeneralTitleListViewModel instances from an application and a repository, and keeps one
 * factory for the whole process. getInstance uses double-checked locking on the volatile INSTANCE.
 * Because of this, the repository from Injection is obtained once, and the application from the
 * first call is kept for all later calls.
 */
package jp.drasavia.ui.title

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.drasavia.Injection

class GeneralTitleListViewModelFactory(val mApplication: Application,
                                       val mRepository: GeneralTitleListRepository) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @Volatile
        private var INSTANCE: GeneralTitleListViewModelFactory? = null

        fun getInstance(application: Application): GeneralTitleListViewModelFactory {
            return INSTANCE ?: synchronized(GeneralTitleListViewModelFactory::class.java) {
                INSTANCE ?: GeneralTitleListViewModelFactory(application, Injection.provideGeneralTitleListRepository())
                        .also { INSTANCE = it }
            }
        }
    }

    /**
     * Ignores modelClass and always returns a GeneralTitleListViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GeneralTitleListViewModel(mApplication, mRepository) as T
    }
}
