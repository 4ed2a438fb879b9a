/*
 * Reads episode read history from local storage by passing each query to the ArticleDAO singleton,
 * filtered by service and title number.
 */
package jp.drasavia.ui.article.dataSource

import jp.drasavia.orm.dao.ArticleDAO
import jp.drasavia.orm.tables.ArticleState

class ArticleListLocalDataSource{
    /**
     * 로컬 데이터 호출로직
     */
    fun getReadList(service: ArticleDAO.Service, titleNo:Int): List<ArticleState>? {
        // The DAO's result is returned unchanged, including null.
        return ArticleDAO.getInstance().selectArticleList(service, titleNo)
    }
    /**
     * 로컬 데이터 호출로직
     */
    fun getArticleState(service: ArticleDAO.Service, titleNo:Int): ArticleState? {
        return ArticleDAO.getInstance().selectLastReadArticle(service, titleNo)
    }
}
