package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.drasavia.R
import io.drasavia.ui.compose.divider.DividerLine

// Full-width divider line used by the content pager.
internal val contentPagerDivider: @Composable () -> Unit = {
    DividerLine(modifier = Modifier.fillMaxWidth(), background = colorResource(id = R.color.background))
}

// Pager with zero pages and empty slots.
internal val previewContentPager: @Composable () -> Unit = {
    ContentPager(
        pagerState = rememberPagerState { 0 },
        headerContent = {},
        contentContent = {},
        footerContent = {}
    )
}
