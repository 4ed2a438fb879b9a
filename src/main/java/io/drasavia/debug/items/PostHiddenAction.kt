/*
 * Fetches up to 150 items from the unlocked library and sends postHidden for each item in turn.
 * Each request's callback starts the next one. The walk continues until count requests have
 * succeeded or the list runs out. completeIndex is shared with the caller and counts successes
 * only.
 */
package io.drasavia.debug.items

import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

internal class PostHiddenAction(
    private val completeIndex: Ref.IntRef,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        Api.service.getLibrary("unlocked", "", 0, 150).send({ contentsModel ->
            contentsModel.data.contents?.also { contentItems ->
                contentItems.apply {
                    // With a null or empty list, postHidden is never called, so nothing here calls
                    // onProgressChanged(false).
                    if (size > 0) {
                        postHidden(completeIndex, count, onProgressChanged, contentItems, 0)
                    }
                }
            }
        })
    }

    companion object {
        fun postHidden(
            completeIndex: Ref.IntRef,
            count: Int,
            onProgressChanged: (Boolean) -> Unit,
            contents: List<ContentItem>,
            index: Int
        ) {
            // Same stop rule as the other walkers: the cap on successes or the end of the list,
            // whichever comes first.
            if (completeIndex.element < count && contents.size > index) {
                contents.getOrNull(index)?.let {
                    Api.service.postHidden(it.type, it.id).send({
                        // Only a success raises the counter. A failure, handled below, moves to
                        // the next item without counting.
                        completeIndex.element++
                        postHidden(completeIndex, count, onProgressChanged, contents, index + 1)
                    }, {
                        postHidden(completeIndex, count, onProgressChanged, contents, index + 1)
                    })
                }
            } else {
                onProgressChanged(false)
            }
        }
    }
}
