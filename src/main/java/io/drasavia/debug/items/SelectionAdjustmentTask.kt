/*
 * Deferred step stored as a no-argument function that serves two unrelated uses. The six-argument
 * constructor keeps items, counter and callback in the untyped source, state and lazyDelegate
 * fields. invoke later casts them back to continue one list walker at index + 1. The five-argument
 * constructor fixes kind at 6 and only forwards its values to SelectionAdjustmentKt.b.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.foundation.text.selection.SelectionLayout
import io.drasavia.model.item.ContentItem
import kotlin.Lazy
import kotlin.jvm.internal.Ref

class SelectionAdjustmentTask : () -> Any? {

    /**
     * Must be 0 to 5 when the list constructor is used, because any other value reaches the else
     * branch and casts the item list to SelectableInfo.
     */
    val kind: Int
    val source: Any?
    val index: Int
    val state: Any?
    val limit: Int
    val lazyDelegate: Any?
    constructor(
        index: Int,
        limit: Int,
        kind: Int,
        items: List<ContentItem>,
        callback: (Boolean) -> Unit,
        counter: Ref.IntRef
    ) : super() {
        this.kind = kind
        this.source = items
        this.index = index
        this.state = counter
        this.limit = limit
        this.lazyDelegate = callback
    }


    constructor(
        source: SelectableInfo,
        index: Int,
        limit: Int,
        state: SelectionLayout?,
        lazyDelegate: Lazy<*>?
    ) : super() {
        kind = 6
        this.source = source
        this.index = index
        this.limit = limit
        this.state = state
        this.lazyDelegate = lazyDelegate
    }

    override fun invoke(): Any? {
        // The numbering differs from ContentLoadCallback: here 0 to 5 are deleteSubscribedItem,
        // deleteRecentItem, hideItem, unhideItem, addItemsFrom and loadContentItem. The List cast
        // checks only the raw type at runtime, so a wrong element type is not caught here.
        when (kind) {
            0 -> return deleteSubscribedItem(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            1 -> return deleteRecentItem(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            2 -> return hideItem(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            3 -> return unhideItem(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            4 -> return addItemsFrom(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            5 -> return loadContentItem(
                limit, index + 1,
                source as List<ContentItem>,
                lazyDelegate as (Boolean) -> Unit,
                (state as Ref.IntRef)
            )
            else -> return SelectionAdjustmentKt.b(
                source as SelectableInfo,
                index, limit,
                state as SelectionLayout?,
                lazyDelegate as Lazy<*>?
            )
        }
    }

}
