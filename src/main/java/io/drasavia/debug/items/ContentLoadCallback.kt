/*
 * Network callback whose kind picks the next step of a debug library action. Kind 0 receives a
 * Boolean and fetches the hidden list when it is true or the read-for-free list when it is false,
 * then hands the result to a new callback of kind 4 or 5. Every other kind casts its input to
 * ContentsModel and, when the list is non-empty, starts one walker at index 0 with the same limit,
 * callback and counter. Kinds 1 to 5 map to hideItem, deleteSubscribedItem, deleteRecentItem,
 * unhideItem and loadContentItem, and any other value runs addItemsFrom.
 */
package io.drasavia.debug.items

import io.drasavia.model.ContentsModel
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

class ContentLoadCallback : (Any?) -> Unit {

    val kind: Int
    val counter: Ref.IntRef
    val value: Int
    val callback: (Boolean) -> Unit

    constructor(
        counter: Ref.IntRef,
        value: Int,
        callback: (Boolean) -> Unit,
        kind: Int
    ) : super() {
        this.kind = kind
        this.counter = counter
        this.value = value
        this.callback = callback
    }

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than a Boolean.
                input as Boolean
                if (input) {
                    // Each fetch builds a new callback instead of reusing this one, so counter,
                    // limit and callback carry over and only kind changes.
                    Api.service.getLibrary("unlocked/hidden", "", 0, 500).send(
                        ContentLoadCallback(
                            counter, value,
                            callback, kind = 4
                        )
                    )
                } else {
                    Api.service.getListContentModel("all_comic/read_for_free", 0, pageSize = 500).send(
                        ContentLoadCallback(
                            counter, value,
                            callback, kind = 5
                        )
                    )
                }
            }
            1 -> {
                input as ContentsModel

                val contents = input.data.contents
                // With a null or empty list no walker starts and callback is not called from this
                // branch; the same holds for every later branch.
                if (contents != null && contents.size > 0) {
                    hideItem(value, 0, contents, callback, counter)
                }
            }
            2 -> {
                input as ContentsModel

                val contents = input.data.contents
                if (contents != null && contents.size > 0) {
                    deleteSubscribedItem(value, 0, contents, callback, counter)
                }

            }
            3 -> {
                input as ContentsModel

                val contents = input.data.contents
                if (contents != null && contents.size > 0) {
                    deleteRecentItem(value, 0, contents, callback, counter)
                }

            }
            4 -> {
                input as ContentsModel

                val contents = input.data.contents
                if (contents != null && contents.size > 0) {
                    unhideItem(value, 0, contents, callback, counter)
                }
            }
            5 -> {
                input as ContentsModel

                val contents = input.data.contents
                if (contents != null && contents.size > 0) {
                    loadContentItem(value, 0, contents, callback, counter)
                }
            }
            else -> {
                input as ContentsModel

                val contents = input.data.contents
                if (contents != null && contents.size > 0) {
                    addItemsFrom(value, 0, contents, callback, counter)
                }
            }
        }

    }
}
