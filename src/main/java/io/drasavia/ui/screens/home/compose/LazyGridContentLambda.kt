/*
 * Holds two unrelated callbacks behind one Function1 with untyped fields, and the constructor
 * chooses which one runs. In mode 0 the argument is a LazyGridScope, and the lambda adds grid
 * items for the first counter.element elements, each drawn by LazyGridItemContent. In mode 1 the
 * argument is a Float drag distance, passed with the stored list and states to onDragChanged. Each
 * field is cast back to the type its constructor stored, so an argument that does not fit the mode
 * throws ClassCastException.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import coroutine.GenreSelectionAction
import app.ui.message.GridItemTypeProvider
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.ComposeLambdaFactory
import io.drasavia.ui.screens.mylist.edit.onDragChanged
import kotlin.jvm.internal.Ref

/**
 * mode 0: lazy grid content showing the first `counter.element` items of the list.
 * mode 1: drag callback forwarding the dragged distance to [onDragChanged].
 */
class LazyGridContentLambda private constructor(
    private val mode: Int,
    private val list: Any?,
    private val counter: Any?,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val state: Any?,
) : Function1<Any?, Any?> {

    /**
     * In mode 0 the Context is kept in the state field, and the two floats become the card width
     * and height in LazyGridItemContent.
     */
    constructor(
        list: List<ElementItem>,
        counter: Ref.IntRef,
        paddingStart: Float,
        paddingEnd: Float,
        context: Context,
    ) : this(0, list, counter, paddingStart, paddingEnd, context)

    constructor(
        paddingStart: Float,
        list: SnapshotStateList<*>,
        paddingEnd: Float,
        counter: MutableState<*>,
        state: MutableState<*>,
    ) : this(1, list, counter, paddingStart, paddingEnd, state)

    override fun invoke(p1: Any?): Any? {
        if (this.mode == 0) {
            val scope = p1 as LazyGridScope
            // The counter is read each time the lambda runs. With 10 elements and a counter of 6,
            // six items are added; with a counter of 20, take stops at all 10; a negative counter
            // makes take throw.
            val contentCount = (counter as Ref.IntRef).element
            @Suppress("UNCHECKED_CAST")
            val visibleItems = (list as List<ElementItem>).take(contentCount)
            val context = this.state as Context
            val itemContent = LazyGridItemContent(
                visibleItems,
                paddingStart,
                paddingEnd,
                context,
            )
            // The key and content-type helpers are built over the same visibleItems list as the
            // item content, so all three see the same count.
            scope.items(
                count = visibleItems.size,
                key = GenreSelectionAction(
                    4,
                    ComposeLambdaFactory(14),
                    visibleItems,
                ),
                span = null,
                contentType = GridItemTypeProvider(visibleItems, 6),
                itemContent = { index -> itemContent(this, index) },
            )
            return Unit
        }

        // Mode 1 returns whatever onDragChanged returns, while mode 0 always returns Unit.
        val distance = p1 as Float
        @Suppress("UNCHECKED_CAST")
        return onDragChanged(
            paddingStart,
            list as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>,
            paddingEnd,
            counter as androidx.compose.runtime.MutableState<Any?>,
            state as androidx.compose.runtime.MutableState<Any?>,
            distance,
        )
    }
}
