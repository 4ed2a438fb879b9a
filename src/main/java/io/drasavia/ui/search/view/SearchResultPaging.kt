package io.drasavia.ui.search.view

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The pages of the search results for keyword, pageSize titles each from page 0, whatever size
 * Paging asks for; a page that brings the list to the total count, or an empty page, is the last.
 */
class SearchResultPaging(private val keyword: String, private val pageSize: Int = 100) : PagingSource<Int, ContentItem>() {

    /**
     * The key is derived from the page nearest the anchor. For example, prevKey 2 gives 3, and
     * with no prevKey, nextKey 4 also gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        val page = params.key ?: 0
        return try {
            val response = withContext(Dispatchers.IO) {
                Api.service.getSearch(query = keyword, pageNo = page, pageSize = pageSize).execute()
            }
            // A non-2xx answer becomes an HttpException, which the catch below returns as an
            // Error.
            if (!response.isSuccessful) throw HttpException(response)
            val data = response.body()?.data
            val contents = data?.contents.orEmpty()
            // This counts in Long so a large page number cannot overflow Int. For example, page 2
            // of 100 with 40 titles gives 240 loaded.
            val loaded = page.toLong() * pageSize + contents.size
            LoadResult.Page(
                data = contents,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (contents.isEmpty() || loaded >= (data?.page?.totalElements ?: 0L)) null else page + 1
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
