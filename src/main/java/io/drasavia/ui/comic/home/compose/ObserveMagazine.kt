/*
 * Watches the pager's current page and reports through the callback whether it sits at the VOLUME
 * format's position.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

internal suspend fun observeMagazine(
    pagerState: PagerState,
    updateIsMagazine: (Boolean) -> Unit,
) {
    snapshotFlow { pagerState.currentPage }
        .collect(
            IsMagazineCollector(updateIsMagazine)
        )
}
