/*
 * Builds the argument Bundle that CommentListViewModel reads; episodeId is stored under the
 * chapterId key.
 */
package io.drasavia.ui.comment.list

import android.os.Bundle
import androidx.core.os.bundleOf

fun createArgs(
    contentType: String,
    contentId: Int,
    episodeId: Int
): Bundle = bundleOf(
    "contentType" to contentType,
    "contentId" to contentId,
    "chapterId" to episodeId
)
