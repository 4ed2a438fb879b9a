/*
 * Renders UserPageScreen for preview with a mock user, the CREATED tab, a paging list holding one
 * mock post, and empty callbacks.
 */
package io.drasavia.ui.community.userpage

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.model.TimeLinePost
import io.drasavia.model.User
import io.drasavia.ui.community.userpage.component.UserPageTab
import kotlinx.coroutines.flow.flowOf

@Suppress("ktlint:standard:function-naming")
@Composable
private fun previewContent() {
    // A single static PagingData gives the list exactly one item without loading anything.
    val pagingItems = flowOf(PagingData.from(listOf(TimeLinePost.mock()))).collectAsLazyPagingItems()
    UserPageScreen(
        User.mock(),
        UserPageTab.CREATED,
        pagingItems,
        {},
        {},
        {},
        {},
        { _, _, _ -> },
        { _, _ -> },
        {},
        {}
    )
}
