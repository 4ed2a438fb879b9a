/*
 * Turns a ContentsModel response into a Paging LoadResult.Page and resumes the suspended load with
 * it. The data first passes through MenuPagingSource.transformContents. The page never carries a
 * previous key, so loading continues only forward from it. A continuation can be resumed only
 * once, so each instance must be invoked at most once.
 */
package io.drasavia.ui.menu.paging

import androidx.paging.PagingSource.LoadResult

import io.drasavia.model.ContentsModel
import io.drasavia.model.item.ContentItem

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContentsPageResumeCallback(
    val source: MenuPagingSource,
    val continuation: CancellableContinuation<LoadResult<PageKey, ContentItem>>
) : (ContentsModel) -> Unit {
    override fun invoke(response: ContentsModel) {
        val contents = response.data
        MenuPagingSource.transformContents(source, contents)
        // A null contents list becomes an empty page rather than a failure.
        val items = contents.contents?.toList() ?: emptyList()

        // 다음 페이지 key 설정
        val seqNo = contents.page.seqNo
        val hasNext = contents.page.hasNext
        // A sequence key wins over page numbers. Example: seqNo 40 with hasNext gives SeqKey(40),
        // and no seqNo on page 2 with hasNext gives PageNoKey(3). When hasNext is false the key is
        // null, which ends appending.
        val nextKey = when {
            seqNo != null && hasNext -> SeqKey(seqNo)
            hasNext -> PageNoKey(contents.page.currentPageNo + 1)
            else -> null
        }

        // continuation resume
        continuation.resume(LoadResult.Page(items, null, nextKey))
    }
}
