/*
 * Lazy-list item content that draws a section title from the notice_bottom_title string, shared as
 * one stateless companion instance like the related and popular title slots.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.drasavia.R
import kotlin.jvm.internal.Lambda

internal class SearchAutoCompleteViewLambda3 : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val instance = SearchAutoCompleteViewLambda3()
    }

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        SearchSectionTitle(stringRes = R.string.notice_bottom_title)
    }
}
