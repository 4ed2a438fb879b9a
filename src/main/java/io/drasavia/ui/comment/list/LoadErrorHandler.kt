/*
 * Resumes a suspended comment page load with a Paging error whose message joins the code and the
 * server message: code 500 and "fail" give "[500] fail". errorType is not used.
 */
package io.drasavia.ui.comment.list

import androidx.paging.PagingSource
import io.drasavia.model.CommentsItem
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LoadErrorHandler(
    private val continuation: CancellableContinuation<PagingSource.LoadResult<String, CommentsItem>>
) : (String, Int, String) -> Unit {
    override fun invoke(errorType: String, code: Int, message: String) {
        continuation.resume(PagingSource.LoadResult.Error(Exception("[$code] $message")))
    }
}
