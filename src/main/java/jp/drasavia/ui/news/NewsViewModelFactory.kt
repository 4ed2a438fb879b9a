/*
 * Supplies NewsViewModel instances built from one application and one repository. It keeps a
 * single factory per process through double-checked locking. The volatile INSTANCE is read without
 * a lock, and a factory is created inside the synchronized block only if INSTANCE is still null
 * there.
 */
package jp.drasavia.ui.news

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.drasavia.Injection

class NewsViewModelFactory(
        val mApplication: Application
        , val mRepository: NewsRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (NewsViewModel(mApplication, mRepository) as T)
    }

    companion object {

        @Volatile
        private var INSTANCE: NewsViewModelFactory? = null

        /**
         * Later calls return the first factory and ignore the application they pass.
         */
        fun getInstance(application: Application): NewsViewModelFactory {
            return INSTANCE ?: synchronized(NewsViewModelFactory::class.java) {
                INSTANCE ?: NewsViewModelFactory(application, Injection.provideNewsRepository())
                        .also { INSTANCE = it }
            }
        }
    }
}
