/*
 * Builds repositories by constructing each one with newly created data sources. Every call returns
 * a fresh repository with its own data sources, so nothing is cached or shared between callers.
 */
package jp.drasavia

import android.content.Context
import jp.drasavia.ui.article.StoreArticleListRepository
import jp.drasavia.ui.article.dataSource.ArticleListLocalDataSource
import jp.drasavia.ui.article.dataSource.ArticleListRemoteDataSource
import jp.drasavia.ui.news.NewsRemoteDataSource
import jp.drasavia.ui.news.NewsRepository
import jp.drasavia.ui.title.GeneralTitleListRemoteDataSource
import jp.drasavia.ui.title.GeneralTitleListRepository

object Injection {
    /**
     * The repository takes the remote data source first and the local one second, matching its
     * constructor order.
     */
    fun provideStoreArticleListRepository(context: Context): StoreArticleListRepository =
        StoreArticleListRepository(
            ArticleListRemoteDataSource(),
            ArticleListLocalDataSource()
        )

    fun provideGeneralTitleListRepository(): GeneralTitleListRepository =
        GeneralTitleListRepository(
            GeneralTitleListRemoteDataSource()
        )

    fun provideNewsRepository(): NewsRepository =
        NewsRepository(
            NewsRemoteDataSource()
        )
}
