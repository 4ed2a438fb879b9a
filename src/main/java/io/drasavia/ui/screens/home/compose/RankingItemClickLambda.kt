/*
 * A plain click handler that hands the captured context to the captured element's onClick.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import io.drasavia.model.item.ElementItem

internal class RankingItemClickLambda(private val item: ElementItem, private val context: Context) : () -> Unit {
    override fun invoke() {
        item.onClick(context)
    }
}
