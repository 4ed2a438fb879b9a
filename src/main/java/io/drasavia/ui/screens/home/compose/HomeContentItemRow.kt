/*
 * Builds the item-content lambda for a lazy list of ElementItem values. Each item becomes a
 * GridContentItem sized from one shared size State, and its click runs the item's own onClick with
 * the captured context.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.common.compose.GridContentItem

/**
 * The list index is ignored. The State is read inside the lambda, so each item uses its current
 * value when composed. Its Int fields are used directly as dp.
 */
internal fun HomeContentItemRow(
    derivedSize: State<IntSize>,
    context: Context
): @Composable LazyItemScope.(Int, ElementItem) -> Unit = { _, item ->
    val modifier = Modifier.width(derivedSize.value.width.dp)
    GridContentItem(
        item,
        derivedSize.value.width.dp,
        derivedSize.value.height.dp,
        modifier
    ) { item.onClick(context) }
}
