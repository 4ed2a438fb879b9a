/*
 * Runs a bulk subscribe or unsubscribe pass over a fetched list of titles, calling
 * onProgressChanged(true) at the start and onProgressChanged(false) at the end. invoke fetches the
 * list and picks the direction, and the companion walks that list by index. Each step sends one
 * request and recurses from its callback, so requests never overlap. completeIndex is shared by
 * the whole chain and counts only requests whose first callback ran, and the count limit is
 * checked against it.
 */
package io.drasavia.debug.items

import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

// Subscribes to (or unsubscribes from) up to `count` titles, one request after another.
class LibrarySubscriptionLoader(
    private val onProgressChanged: (Boolean) -> Unit
) : (Int, Boolean?) -> Unit {

    /**
     * A null forFree takes the subscribe branch, the same as true.
     */
    override fun invoke(count: Int, forFree: Boolean?) {

        onProgressChanged(true)
        // Boxed so that every nested callback adds to one shared counter.
        val completeIndex = Ref.IntRef()

        if (forFree ?: true) {
            send(Api.service.getListContentModel("all_comic/read_for_free", 0, pageSize = 500), {
                // A null or empty list has nothing to subscribe, so the progress ends at once.
                val contents = it.data.contents ?: return@send onProgressChanged(false)
                if (contents.size > 0) subscribeFrom(
                    completeIndex,
                    count,
                    onProgressChanged,
                    contents,
                    0
                ) else onProgressChanged(false)
            })
        } else {
            send(Api.service.getLibrary("subscribed", "", 0, 150), {
                val contents = it.data.contents ?: return@send onProgressChanged(false)
                if (contents.size > 0) unsubscribeFrom(
                    completeIndex,
                    count,
                    onProgressChanged,
                    contents,
                    0
                ) else onProgressChanged(false)
            })
        }
    }

    companion object {
        private fun unsubscribeFrom(
            completeIndex: Ref.IntRef,
            count: Int,
            onProgressChanged: (Boolean) -> Unit,
            contents: List<ContentItem>,
            index: Int
        ) {
            // Stops once count successes are reached or the list runs out. With a count of 0 or
            // less it ends at once, though the list has still been fetched.
            if (completeIndex.element < count && contents.size > index) {
                val item = contents.getOrNull(index)
                item ?: return
                send(Api.service.deleteSubscribed(mutableListOf(ContentBody(item.id, item.type))), {
                    completeIndex.element += 1
                    unsubscribeFrom(completeIndex, count, onProgressChanged, contents, index + 1)
                }, {
                    // The second callback moves on without counting, so this item does not use up
                    // the count.
                    unsubscribeFrom(completeIndex, count, onProgressChanged, contents, index + 1)
                })
            } else {
                onProgressChanged(false)
            }
        }

        fun subscribeFrom(
            completeIndex: Ref.IntRef,
            count: Int,
            onProgressChanged: (Boolean) -> Unit,
            contents: List<ContentItem>,
            index: Int
        ) {
            if (completeIndex.element < count && contents.size > index) {
                val item = contents.getOrNull(index)
                item ?: return

                // Items already subscribed are skipped with no request and no count. For example,
                // count 2 over [subscribed, new, new, new] sends requests at indexes 1 and 2, then
                // stops at index 3 because 2 < 2 fails.
                if (item.activity.subscribed) {
                    subscribeFrom(completeIndex, count, onProgressChanged, contents, index + 1)
                } else {
                    send(Api.service.postSubscribed(item.type, item.id), {
                        completeIndex.element += 1
                        subscribeFrom(
                            completeIndex,
                            count,
                            onProgressChanged,
                            contents,
                            index + 1
                        )
                    }, {
                        subscribeFrom(completeIndex, count, onProgressChanged, contents, index + 1)
                    })
                }
            } else {
                onProgressChanged(false)
            }
        }
    }
}
