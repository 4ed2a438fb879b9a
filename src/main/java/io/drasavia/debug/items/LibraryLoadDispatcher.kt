/*
 * Starts a debug library action. invoke reports true to callback at once, makes a fresh counter
 * and fetches a list whose callback carries on the work. kind picks the action family and replay
 * picks the variant; in kinds 0 and 1 a null replay takes the same path as true.
 */
package io.drasavia.debug.items

import io.drasavia.library.extensions.ifNull
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref

class LibraryLoadDispatcher(
    val callback: (Boolean) -> Unit,
    val kind: Int
) : (Int, Boolean?) -> Unit {

    override fun invoke(limit: Int, replay: Boolean?) {
        when (kind) {
            0 -> {
                callback(true)

                val counter = Ref.IntRef()

                // When replay is true or null, up to 150 recent items go to a collector that
                // gathers their keys in a new empty list before the read-for-free fetch. When it
                // is false, the same list goes to a kind-1 ContentLoadCallback.
                if (replay != false) {
                    val ids = Ref.ObjectRef<MutableList<String>>()
                    ids.element = arrayListOf()

                    Api.service.getLibrary("recent", "", 0, 150)
                        .send(
                            ContentIdCollector(
                                ids, counter, limit, callback
                            )
                        )

                } else {
                    Api.service.getLibrary("recent", "", 0, 150)
                        .send(
                            ContentLoadCallback(
                                counter, limit,
                                callback, kind = 1
                            )
                        )
                }
            }
            1 -> {
                callback(true)
                val counter = Ref.IntRef()
                // When replay is true or null, up to 500 read-for-free items go to kind 2; when it
                // is false, up to 150 subscribed items go to kind 3.
                if (replay != false) {
                    Api.service.getListContentModel("all_comic/read_for_free", 0, pageSize = 500)
                        .send(
                            ContentLoadCallback(
                                counter, limit, callback,
                                kind = 2
                            )
                        )
                } else {
                    Api.service.getLibrary("subscribed", "", 0, 150)
                        .send(
                            ContentLoadCallback(
                                counter, limit,
                                callback, kind = 3
                            )
                        )
                }
            }
            else -> {
                callback(true)
                val counter = Ref.IntRef()

                // The first lambda fetches up to 500 hidden items for kind 4. The second argument
                // is a kind-0 callback, which casts what it receives to Boolean and then fetches
                // either the hidden list or the read-for-free list.
                replay.ifNull(
                    {
                        Api.service.getLibrary("unlocked/hidden", "", 0, 500).send(
                            ContentLoadCallback(
                                counter, limit,
                                callback, kind = 4
                            )
                        )
                    },
                    ContentLoadCallback(
                        counter, limit,
                        callback, kind = 0
                    )
                )
            }
        }
    }

}
