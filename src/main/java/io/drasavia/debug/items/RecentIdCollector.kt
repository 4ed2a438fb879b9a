/*
 * Collects a type_id key for each item of a contents result into the shared recentList. It then
 * fetches the read_for_free list and starts RecentLibrary.subscribeRecent at index 0 with that
 * list, the keys and the shared counter.
 */
package io.drasavia.debug.items

import io.drasavia.model.ContentsModel
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

class RecentIdCollector(
    private val recentList: Ref.ObjectRef<ArrayList<String>>,
    private val completeIndex: Ref.IntRef,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (ContentsModel) -> Unit {
    override fun invoke(model: ContentsModel) {
        val contents = model.data.contents

        if (contents != null) {
            for (info in contents) {
                // Each key joins type and id with an underscore, so type A with id 7 gives A_7.
                recentList.element.add("${info.type}_${info.id}")
            }
        }
        send(
            Api.service.getListContentModel("all_comic/read_for_free", 0, 500),
            {
                // A null or empty list stops here without calling onProgressChanged.
                val contents0 = it.data.contents ?: return@send
                if (contents0.size > 0) {
                    RecentLibrary.subscribeRecent(
                        completeIndex,
                        count,
                        onProgressChanged,
                        recentList,
                        contents0,
                        0
                    )
                }
            }
        )
    }
}
