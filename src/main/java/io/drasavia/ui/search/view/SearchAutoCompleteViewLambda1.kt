/*
 * Lazy-list item content that draws the related-searches section title through one shared
 * companion instance, since the class holds no state.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchAutoCompleteViewLambda1 : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val instance = SearchAutoCompleteViewLambda1()
    }

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Unlike the popular and notice title slots, this call passes a second positional argument
        // of 20.
        SearchSectionTitle(stringRes = R.string.search_related, 20)
    }
}
