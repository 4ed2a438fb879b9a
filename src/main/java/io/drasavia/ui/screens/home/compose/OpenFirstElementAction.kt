/*
 * Runs onClick on the section's first element, and does nothing if the element list is null or
 * empty.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import io.drasavia.model.item.SectionItem

internal class OpenFirstElementAction(
    private val section: SectionItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        section.elements?.getOrNull(0)?.onClick(context)
    }
}
