/*
 * Lazy-list item content for search results that builds a full-width, vertically scrollable
 * modifier and hands it to ScrollContainer with initialMode set to true. Scroll deltas go to
 * SearchResultViewScrollConsumer, which reports each one as fully consumed.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchResultViewLambda2 : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val instance = SearchResultViewLambda2()
    }
    /**
     * Modifier order matters: padding comes before background, so the 24dp above and below stay
     * uncolored and normalBg fills only the inner area; scrollable is last and detects drags on
     * that inner area.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int){
        // Classic scrollable modifier.
        val classicScrollModifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 24.dp)
                .background(
                    color = colorResource(id = R.color.normalBg)
                ).scrollable(
                    state = rememberScrollableState(SearchResultViewScrollConsumer.instance),
                    orientation = Orientation.Vertical
                )
        ScrollContainer(
            initialMode = true,
            modifier = classicScrollModifier
        )
    }
}
