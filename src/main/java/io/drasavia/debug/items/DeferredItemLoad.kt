/*
 * Continuation that resumes markChapterRead one index later with the same limit, items, callback,
 * counter and ids; one made at index 2 continues at 3.
 */
package io.drasavia.debug.items

import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

class DeferredItemLoad(
    val index: Int,
    val limit: Int,
    val items: List<ContentItem>,
    val callback: (Boolean) -> Unit,
    val counter: Ref.IntRef,
    val ids: Ref.ObjectRef<MutableList<String>>
) : () -> Unit {

    override fun invoke() {
        markChapterRead(
            limit, index + 1,
            items, callback, counter, ids
        )
    }

}
