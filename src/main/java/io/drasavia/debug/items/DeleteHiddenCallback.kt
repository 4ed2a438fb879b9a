/*
 * Success callback for one hidden-content deletion. It counts the success in the shared counter,
 * then continues deleteHiddenContent at the next item, so each request starts the one after it.
 */
package io.drasavia.debug.items

import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ContentItem
import io.drasavia.debug.items.UnlockContentLoader.Companion.deleteHiddenContent
import kotlin.jvm.internal.Ref

internal class DeleteHiddenCallback(
    private val completeIndex: Ref.IntRef,
    private val contents: List<ContentItem>,
    private val index: Int,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (DefaultModel) -> Unit {
    override fun invoke(defaultModel: DefaultModel) {
        // The counter is raised before recursing, so the callee's guard sees this success.
        completeIndex.element++
        deleteHiddenContent(completeIndex, count, onProgressChanged, contents, index + 1)
    }
}
