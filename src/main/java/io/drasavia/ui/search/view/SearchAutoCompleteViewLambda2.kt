/*
 * Lazy-list item content that draws the popular-searches section title; every caller shares the
 * one companion instance, since the class holds no state.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchAutoCompleteViewLambda2 : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val instance = SearchAutoCompleteViewLambda2()
    }

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        SearchSectionTitle(stringRes = R.string.search_popular)
    }
}
