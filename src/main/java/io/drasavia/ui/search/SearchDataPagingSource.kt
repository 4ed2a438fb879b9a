/*
 * Serves search results to Paging as pages keyed by an Int page number. load builds a page for the
 * requested key and links it to its neighbours through prevKey and nextKey, and getRefreshKey
 * recovers a key near the user's scroll position for a refresh.
 */
package io.drasavia.ui.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.item.ContentItem
import java.io.IOException
import retrofit2.HttpException

class SearchDataPagingSource(
    val keyword: String,
    val onComplete: (Boolean) -> Unit,
) : PagingSource<Int, ContentItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        // A null key means the first load, so it starts at 0, and page 0 gets a null prevKey so
        // paging never goes further back.
        val position: Int = params.key ?: 0
        return try {
            val contentList: List<ContentItem> = emptyList()
            LoadResult.Page(
                data = contentList,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (contentList.isNotEmpty()) position + 1 else null
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page's own key from a neighbour key: prevKey 2 gives 3, and with
            // no prevKey a nextKey of 4 also gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
