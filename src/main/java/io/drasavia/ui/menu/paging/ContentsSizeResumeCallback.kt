/*
 * Resumes a suspended paging load with the page built from a ContentsModel response. Before that,
 * it reports the page's item count to the source's contentCountListener. The next key is chosen as
 * in the other content callbacks, and no previous key is given.
 */
package io.drasavia.ui.menu.paging

import androidx.paging.PagingSource.LoadResult

import io.drasavia.model.ContentsModel
import io.drasavia.model.item.ContentItem

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContentsSizeResumeCallback(
    val source: MenuPagingSource,
    val continuation: CancellableContinuation<LoadResult<PageKey, ContentItem>>
) : (ContentsModel) -> Unit {
    override fun invoke(response: ContentsModel) {
        val contents = response.data
        MenuPagingSource.transformContents(source, contents)
        // The list is taken after transformContents, so the size reported below is this page's
        // size only. For example, a 20-item page reports 20 and null contents report 0.
        val items = contents.contents?.toList() ?: emptyList()

        // size 업데이트
        source.contentCountListener.invoke(items.size)

        // 다음 페이지 key 설정
        val seqNo = contents.page.seqNo
        val hasNext = contents.page.hasNext
        // SeqKey(seqNo) wins when present with hasNext. Otherwise page 4 with hasNext gives
        // PageNoKey(5), and hasNext false gives null.
        val nextKey = when {
            seqNo != null && hasNext -> SeqKey(seqNo)
            hasNext -> PageNoKey(contents.page.currentPageNo + 1)
            else -> null
        }

        // continuation resume
        continuation.resume(LoadResult.Page(items, null, nextKey))
    }
}
