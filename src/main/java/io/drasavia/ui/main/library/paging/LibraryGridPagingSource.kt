/*
 * Loads library items page by page for Paging. load asks Api.service.getLibrary for one page of
 * apiPath in the given order. It turns the sendWithMessage success and error callbacks into a
 * suspending LoadResult, and runs each response through dataParsing before building the page.
 * dataParsing gives every item a code taken from apiPath, blanks the suspend status and copies the
 * grid edit mode onto each item. The first page reports the total through contentCountListener;
 * later pages report it through itemRedrawListener.
 */
package io.drasavia.ui.main.library.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.drasavia.model.ContentsData
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.main.library.LibraryGridFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.slf4j.helpers.c

class LibraryGridPagingSource(
    var apiPath: String,
    var order: String,
    val contentCountListener: (Int) -> Unit,
    val itemRedrawListener: (Int) -> Unit
) :
    PagingSource<Int, ContentItem>() {

    /**
     * Key used when Paging passes a null key, and the only page that gets no prevKey.
     */
    private var pageInitNo = 0

    fun dataParsing(data: ContentsData): ContentsData {
        data.contents?.forEach {
            // Takes the last element of c.t(apiPath): if that is empty, lastIndex is -1, getOrNull
            // returns null and the code falls back to an empty string. The value is the same for
            // every item on the page.
            val uniqueCode = c.t(apiPath).lastIndex.let { c.t(apiPath).getOrNull(it) } ?: ""
            it.uniqueCode = uniqueCode
        }
        data.contents?.forEach {
            if (it.status != null && StatusType.suspend.id == it.status!!) {
                it.status = ""
            }
            // Copied from the static flag when the page is parsed, so each item carries the mode
            // that was set when its page loaded.
            it.isEditModeFromLibrary = LibraryGridFragment.isGridEditMode
        }
        // Example: currentPageNo 3 with hasNext gives 4, which becomes nextKey; without hasNext it
        // is null and appending stops.
        data.page.nextPageNo = if (data.page.hasNext)
            data.page.currentPageNo + 1
        else
            null
        return data
    }

    /***
     * dataParsing(it.data) 데이터 파싱 후 페이지 결과 반환
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        return try {
            val pageNo = params.key ?: pageInitNo

            // If contents is null the load resumes with an empty page; a failed request resumes with
            // an error.
            return suspendCancellableCoroutine { continuation ->
                Api.service.getLibrary(apiPath, order, pageNo, 200
                ).sendWithMessage(onSuccess = {
                    val data = dataParsing(it.data)
                    if (pageNo == pageInitNo) {
                        contentCountListener.invoke(data.page.totalElements.toInt())
                    } else {
                        // Pages after the first send the same total to the redraw listener instead
                        // of the count listener.
                        itemRedrawListener.invoke(data.page.totalElements.toInt())
                    }
                    data.contents.orEmpty().let {
                        // Page 2 gets prevKey 1, and the first page gets none, so prepending stops
                        // at pageInitNo.
                        val res: LoadResult.Page<Int, ContentItem> = LoadResult.Page(
                            data = it.toList(),
                            prevKey = if (pageNo == pageInitNo) null else pageNo - 1,
                            nextKey = data.page.nextPageNo
                        )
                        continuation.resume(res)
                    }
                }, onError = { _, code, message ->
                    continuation.resume(LoadResult.Error(Exception("[$code] $message")))
                })
            }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }

    }

    /***
     * 가장 가까운 페이지의 키를 기준으로 새로고침 키 계산
     */
    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Example: an anchor page with prevKey 2 gives 3; the first page has no prevKey, so
            // its nextKey 1 minus 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
