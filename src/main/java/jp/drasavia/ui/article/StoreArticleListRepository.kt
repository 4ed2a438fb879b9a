/*
 * Gives the store episode list screen one entry point. Network requests (episode list, permission,
 * status, and adding or removing a favorite) go to the remote data source, and read-history
 * lookups go to the local one. The remote methods return nothing and report through the caller's
 * RemoteCallBack. The two local lookups return their result directly and may return null.
 */
package jp.drasavia.ui.article

import jp.drasavia.orm.dao.ArticleDAO
import jp.drasavia.orm.tables.ArticleState
import jp.drasavia.ui.article.dataSource.ArticleListLocalDataSource
import jp.drasavia.ui.article.dataSource.ArticleListRemoteDataSource

class StoreArticleListRepository(
    private val remoteDataSource: ArticleListRemoteDataSource,
    private val localDataSource: ArticleListLocalDataSource
){
    /**
     * 에피소드 리스트 가져오기
     * @param callback 콜백
     */
    fun getStoreArticle(titleno: Int, callback: ArticleListRemoteDataSource.RemoteCallBack){
        // The callback is passed through unchanged, so the result reaches the caller's callback as
        // the response's ret string.
        remoteDataSource.getStoreArticle(titleno, callback)
    }
    /**
     * 스토어 권한 체크
     */
    fun getStorePermission(titleno: Int, callback: ArticleListRemoteDataSource.RemoteCallBack){
        remoteDataSource.getStorePermission(titleno, callback)
    }
    /**
     * 상태 체크
     */
    fun getStoreArticleStatus(titleno: Int, callback: ArticleListRemoteDataSource.RemoteCallBack){
        remoteDataSource.getStoreArticleStatus(titleno, callback)
    }
    /**
     * 작품 즐겨찾기 추가
     * @param callback 콜백
     */
    fun addStoreFavorite(titleno: Int, callback: ArticleListRemoteDataSource.RemoteCallBack){
        remoteDataSource.addStoreFavorite(titleno, callback)
    }
    /**
     * 작품 즐겨찾기 제거
     * @param callback 콜백
     */
    fun removeStoreFavorite(titleno: Int, callback: ArticleListRemoteDataSource.RemoteCallBack){
        remoteDataSource.removeStoreFavorite(titleno, callback)
    }
    /**
     * 읽은 기록 가져오는 로직
     */
    fun getStoreReadList(titleno: Int): List<ArticleState>? {
        // Both local lookups fix the service to ArticleDAO.Service.STORE, so callers pass only the
        // title number; a null from the data source is returned as is.
        return localDataSource.getReadList(ArticleDAO.Service.STORE, titleno)
    }
    /**
     * 마지막으로 읽은 에피소드 가져오기
     */
    fun getStoreArticleState(titleno: Int): ArticleState? {
        return localDataSource.getArticleState(ArticleDAO.Service.STORE, titleno)
    }
}
