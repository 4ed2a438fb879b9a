/*
 * Advances a chain of per-item requests after one of them succeeds. It counts the success in the
 * shared attempt counter and then starts the operation chosen by mode on the next item.
 */
package io.drasavia.debug.items

import io.drasavia.model.DefaultModel
import kotlin.jvm.internal.Ref

class UnlockStepCallback (
    private val index: Int,
    private val total: Int,
    private val mode: Int,
    private val items: List<Any?>,
    private val callback: (Boolean) -> Unit,
    private val attempt: Ref.IntRef
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        response as DefaultModel
        // The counter is raised before the next call starts, so that step already sees this
        // success.
        attempt.element++
        // Each mode continues with its own next step
        when (mode) {
            0 -> {
                loadContentItem(total, index + 1, items, callback, attempt)
            }

            1 -> {
                unhideItem(total, index + 1, items, callback, attempt)
            }

            2 -> {
                deleteRecentItem(total, index + 1, items, callback, attempt)
            }

            3 -> {
                subscribeItem(total, index + 1, items, callback, attempt)
            }

            4 -> {
                deleteSubscribedItem(total, index + 1, items, callback, attempt)
            }

            else -> {
                // Any mode other than 0 to 4 falls through to hideItem.
                hideItem(total, index + 1, items, callback, attempt)
            }
        }
    }

}
