/*
 * Builds a Compose preview of `RecommendComicLists` that shows a fixed heading and a single mock
 * timeline post.
 */
package io.drasavia.ui.community.comicListDetail.component

import androidx.compose.runtime.Composable
import io.drasavia.model.TimeLinePost
import kotlinx.collections.immutable.toPersistentList

internal object ComposableSingletonsRecommendComicLists {

    // Preview content with a single mock post
    val recommendComicListsPreview: @Composable (() -> Unit) = @Composable {
        // The one-item list is turned into a persistent list before it is passed in. Timeline
        // clicks do nothing in the preview.
        RecommendComicLists(
            "さとうさんの他のリスト",
            null,
            lists = listOf(
                TimeLinePost.mock()
            ).toPersistentList(),
            onClickTimeline = {}
        )
    }

}
