/*
 * Row content for the search history area that places the hot-searches label, shared as one
 * stateless instance.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchHistoryViewLambda1 : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    companion object {
        val instance = SearchHistoryViewLambda1()
    }

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The 20dp end padding belongs to the label's modifier, so it reserves space between the
        // label and whatever the row places after it.
        SearchHistoryLabel(
            label = stringResource(id = R.string.search_hot_label),
            modifier = Modifier.padding(end = 20.dp),
        )
    }
}
