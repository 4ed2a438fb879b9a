/*
 * Pages search results for one keyword, using integer page keys from 0. load runs loadPage on the
 * IO dispatcher and reports IO and HTTP failures as LoadResult.Error instead of throwing them.
 */
package io.drasavia.ui.search.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

class SearchResultPagingSource(val keyword: String) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Prefers prevKey+1, else nextKey-1: prevKey 2 gives 3, and a first page with nextKey
            // 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 0
        return try {
            runBlocking(Dispatchers.IO) {
                loadPage(this@SearchResultPagingSource, page)
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
