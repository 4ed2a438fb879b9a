/*
 * Binds one element to a context, so running the action calls that element's onClick.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import io.drasavia.model.item.ElementItem

internal class OpenElementAction(
    private val element: ElementItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        element.onClick(context)
    }
}
