/*
 * Renders ComingSoonSection.Content as a lazy-list item, passing the content type and id through,
 * plus the trial chapter id read from shared mutable state.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.model.ComingSoonItem

internal class ComingSoonSectionItem(
    private val contentType: String,
    private val contentId: Int,
    private val comingSoonItem: MutableState<ComingSoonItem>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading the state's value here makes the item recompose when it changes; 0 is sent
        // whenever the chain yields null.
        ComingSoonSection.Content(
            contentType = contentType,
            contentId = contentId,
            originChapterId = comingSoonItem.value?.trialChapterId ?: 0
        )
    }
}
