/*
 * Callback run after one request in a chain finishes. It adds one to the shared counter and then
 * hands the same list and the next index (_cnt + 1) to RecentLibrary.unsubscribeRecent.
 */
package io.drasavia.debug.items

import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ContentItem
import kotlin.jvm.internal.Ref

class DeleteRecentSuccessCallback(
    private val completeIndex1: Ref.IntRef,
    private val contents1: ArrayList<ContentItem>,
    private val _cnt: Int,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (DefaultModel) -> Unit {
    override fun invoke(model: DefaultModel) {
        completeIndex1.element += 1
        RecentLibrary.unsubscribeRecent(
            completeIndex1,
            count,
            onProgressChanged,
            contents1,
            _cnt + 1
        )
    }
}
