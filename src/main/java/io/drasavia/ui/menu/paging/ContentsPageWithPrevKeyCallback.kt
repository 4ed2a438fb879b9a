/*
 * Works like the plain page callback but also sets a previous key, so the list can load backwards
 * from this page. It transforms the response and picks the next key by the same
 * seqNo-then-page-number rule. It then resumes the waiting load once with the page.
 */
package io.drasavia.ui.menu.paging

import androidx.paging.PagingSource.LoadResult

import io.drasavia.model.ContentsModel
import io.drasavia.model.item.ContentItem

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContentsPageWithPrevKeyCallback(
    val source: MenuPagingSource,
    val continuation: CancellableContinuation<LoadResult<PageKey, ContentItem>>,
    val prevKey: PageKey
) : (ContentsModel) -> Unit {
    override fun invoke(response: ContentsModel) {
        val contents = response.data
        MenuPagingSource.transformContents(source, contents)
        // Items are read after transformContents, and null contents give an empty page.
        val items = contents.contents?.toList() ?: emptyList()

        val seqNo = contents.page.seqNo
        val hasNext = contents.page.hasNext
        // SeqKey is used when seqNo is present and hasNext is true. Otherwise hasNext alone gives
        // PageNoKey(currentPageNo + 1), and no next page gives null.
        val nextKey = when {
            seqNo != null && hasNext -> SeqKey(seqNo)
            hasNext -> PageNoKey(contents.page.currentPageNo + 1)
            else -> null
        }

        // Expects prevKey to be a PageNoKey. PageNoKey(3) yields PageNoKey(2), while page 0 yields
        // null, so no page before the first is ever requested.
        val prevPageKey = (prevKey as PageNoKey).let { if (it.pageNo == 0) null else PageNoKey(it.pageNo - 1) }
        continuation.resume(LoadResult.Page(items, prevPageKey, nextKey))
    }
}
