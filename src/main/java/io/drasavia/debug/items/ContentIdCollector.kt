/*
 * Network callback that gathers content keys and then starts the chapter-read walk. Which
 * constructor is used sets kind: the ids-first one gives kind 0, which records each received item
 * as "type_id" in the shared ids list. It then requests up to 500 read-for-free items and hands
 * them to a kind-1 collector that shares the same counter, limit, callback and ids. Kind 1 starts
 * markChapterRead at index 0.
 */
package io.drasavia.debug.items

import io.drasavia.model.ContentsModel
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

class ContentIdCollector : (Any?) -> Unit {

    val kind: Int
    val counter: Ref.IntRef
    val value: Int
    val callback: (Boolean) -> Unit
    val ids: Ref.ObjectRef<MutableList<String>>

    constructor(
        counter: Ref.IntRef,
        value: Int,
        callback: (Boolean) -> Unit,
        ids: Ref.ObjectRef<MutableList<String>>
    ) : super() {
        this.kind = 1
        this.counter = counter
        this.value = value
        this.callback = callback
        this.ids = ids
    }

    constructor(
        ids: Ref.ObjectRef<MutableList<String>>,
        counter: Ref.IntRef,
        value: Int,
        callback: (Boolean) -> Unit
    ) : super() {
        this.kind = 0
        this.ids = ids
        this.counter = counter
        this.value = value
        this.callback = callback
    }

    override fun invoke(input: Any?) {
        input as ContentsModel

        when (kind) {
            0 -> {
                input.data.contents?.forEach { item: ContentItem ->
                    ids.element.add("${item.type}_${item.id}")
                }
                Api.service.getListContentModel("all_comic/read_for_free", 0, pageSize = 500).send(
                    ContentIdCollector(
                        counter, value, callback, ids
                    )
                )

            }
            else -> {
                val contents = input.data.contents
                // A null or empty list starts nothing, so callback is not called from here.
                if (contents != null && contents.size > 0) {
                    markChapterRead(value, 0, contents, callback, counter, ids)
                }

            }
        }

    }
}
