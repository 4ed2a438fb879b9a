/*
 * Builds a fresh ReviewListDataSource with the fixed order each time paging asks for one.
 */
package jp.drasavia.ui.userreview

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

class ReviewListDataSourceFactory(
        private var order: String
) : DataSource.Factory<Int, ReviewData>() {

    val itemLiveDataSource = MutableLiveData<PageKeyedDataSource<Int, ReviewData>>()

    override fun create(): DataSource<Int, ReviewData> {
        val dataSource = ReviewListDataSource(order)
        // postValue hands the new source to observers asynchronously on the main thread, so
        // callers can reach the current source.
        itemLiveDataSource.postValue(dataSource)
        return dataSource
    }
}
