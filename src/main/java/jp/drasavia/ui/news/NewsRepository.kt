/*
 * Passes event page list requests straight through to the remote data source.
 */
package jp.drasavia.ui.news

class NewsRepository(val remoteDataSource: NewsRemoteDataSource) {

    fun getEventPageList(remoteCallBack: NewsRemoteDataSource.RemoteCallBack) {
        remoteDataSource.getEventPageList(remoteCallBack)
    }
}
