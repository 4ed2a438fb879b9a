/*
 * Three-argument callback that ignores its arguments and resumes loadContentItem at index + 1 with
 * the same limit, items, callback and counter.
 */
package io.drasavia.debug.items

import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

class ItemScanContinuation(
    val index: Int,
    val limit: Int,
    val items: List<ContentItem>,
    val callback: (Boolean) -> Unit,
    val counter: Ref.IntRef
) : (String, Int, String) -> Unit {

    override fun invoke(p1: String, p2: Int, p3: String) {
        loadContentItem(
            limit, index + 1,
            items, callback, counter
        )
    }
}
