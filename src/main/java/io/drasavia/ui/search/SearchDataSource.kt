/*
 * Feeds search results for one keyword into a PageKeyedDataSource that pages only forward.
 * loadInitial sends the first request through sendWithMessage and reports through onComplete
 * whether any items came back. loadAfter sends each later request with the previous page's next
 * key as the offset. Both run the response through dataParsing, which sets the next key that ends
 * or continues paging.
 */
package io.drasavia.ui.search

import androidx.paging.PageKeyedDataSource
import io.drasavia.model.ContentsData
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage

class SearchDataSource(
    val keyword: String,
    val onComplete: (Boolean) -> Unit
) : PageKeyedDataSource<Int, ContentItem>() {
    /**
     * Writes nextPageNo into the response's own page object and returns that object: currentPageNo
     * 3 with hasNext gives 4, and no next page gives null, which stops further loadAfter calls.
     */
    fun dataParsing(data: ContentsData): ContentsData {
        data.page.nextPageNo = if (data.page.hasNext) data.page.currentPageNo + 1 else null
        return data
    }
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ContentItem>) {
    }
    /**
     * The key Paging passes here is the nextPageNo handed to the previous callback, and onResult
     * runs only when contents is non-null.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ContentItem>) {
        Api.service.getSearch(
            keyword = keyword,
            offset = params.key
        ).send {
            val data = dataParsing(it.data)
            data.contents?.let { list ->
                callback.onResult(list, data.page.nextPageNo)
            }
        }
    }
    /**
     * The first request sends no offset, passes null as the previous key and takes the next key
     * from dataParsing; onComplete reads the item count before dataParsing runs.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ContentItem>
    ) {
        // onComplete gets true only when the first page has at least one item. A failure gives
        // onComplete false and an empty first page, so the list leaves its loading state.
        sendWithMessage(
            Api.service.getSearch(keyword = keyword),
            success = {
                onComplete((it.data.contents?.size ?: 0) > 0)
                val data = dataParsing(it.data)
                data.contents?.let { list ->
                    callback.onResult(list, null, data.page.nextPageNo)
                }
            }, failure = { _, _, _ ->
                onComplete(false)
                callback.onResult(emptyList(), null, null)
            }
        )
    }
}
