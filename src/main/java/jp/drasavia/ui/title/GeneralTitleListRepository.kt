/*
 * Passes title-list requests straight to the remote data source with the same arguments and
 * callback, adding no caching or mapping.
 */
package jp.drasavia.ui.title

class GeneralTitleListRepository(val remoteDataSource: GeneralTitleListRemoteDataSource) {
    fun getGeneralTitleList(listid: String, type: String, kw: String, startedNo: Int, count: Int, callback: GeneralTitleListRemoteDataSource.RemoteCallBack) {
        remoteDataSource.getTitleList(listid, type, kw, startedNo, count, callback)
    }
}
