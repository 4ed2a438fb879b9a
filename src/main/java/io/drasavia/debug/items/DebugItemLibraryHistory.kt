/*
 * Two recursive walkers that process a list of content items one request at a time. Each request's
 * callback starts the call for the next index. Both share the mutable completeIndex counter, which
 * only successful requests raise and which is capped at count. deleteRecent removes each item from
 * recent history. setChapterReadHistory sends a read-history request only for items whose key is
 * not already in recentList. Both call onProgressChanged(false) once the cap or the end of the
 * list is reached.
 */
package io.drasavia.debug.items

import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

internal fun deleteRecent(
    completeIndex: Ref.IntRef,
    count: Int,
    onProgressChanged: (Boolean) -> Unit,
    contents: List<ContentItem>,
    index: Int
) {
    // The walk stops on either limit; e.g. count 3 with a two-item list ends here at index 2 after
    // at most two successes.
    if (completeIndex.element < count && contents.size > index) {
        contents.getOrNull(index)?.let { contentItem ->
            Api.service.deleteRecent(mutableListOf(ContentBody(contentItem.id, contentItem.type))).send({
                // Only successes are counted, so a failed item does not use up the count.
                completeIndex.element++
                if (completeIndex.element >= count) {
                    onProgressChanged(false)
                } else {
                    deleteRecent(completeIndex, count, onProgressChanged, contents, index + 1)
                }
            }, {
                // A failure skips the item; if it was the last one, the recursive call reaches the
                // else branch and ends progress.
                deleteRecent(completeIndex, count, onProgressChanged, contents, index + 1)
            })
        }
    } else {
        onProgressChanged(false)
    }
}

internal fun setChapterReadHistory(
    completeIndex: Ref.IntRef,
    count: Int,
    onProgressChanged: (Boolean) -> Unit,
    recentList: Ref.ObjectRef<ArrayList<String>>,
    contents: List<ContentItem>,
    index: Int
) {
    if (completeIndex.element < count && contents.size > index) {
        contents.getOrNull(index)?.let { contentItem ->
            val contentKey = "${contentItem.type}_${contentItem.id}"
            if (recentList.element.contains(contentKey)) {
                // Skipped items are not counted.
                setChapterReadHistory(completeIndex, count, onProgressChanged, recentList, contents, index + 1)
            } else {
                Api.service.setChapterReadHistory(contentItem.type, contentItem.id, 1).send({
                    // The following call's guard detects that the cap has been reached.
                    completeIndex.element++
                    setChapterReadHistory(completeIndex, count, onProgressChanged, recentList, contents, index + 1)
                }, {
                    setChapterReadHistory(completeIndex, count, onProgressChanged, recentList, contents, index + 1)
                })
            }
        }
    } else {
        onProgressChanged(false)
    }
}
