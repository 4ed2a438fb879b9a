/*
 * Handles a contents result by starting RecentLibrary.unsubscribeRecent at index 0 with the shared
 * counter. A null or empty list makes no call, so onProgressChanged is not invoked here.
 */
package io.drasavia.debug.items

import io.drasavia.model.ContentsModel
import kotlin.jvm.internal.Ref

class RecentSubscribedCallback(
    private val completeIndex: Ref.IntRef,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (ContentsModel) -> Unit {
    override fun invoke(result: ContentsModel) {
        val contents1 = result.data.contents
        if (contents1 != null && contents1.size > 0) {
            RecentLibrary.unsubscribeRecent(
                completeIndex,
                count,
                onProgressChanged,
                contents1,
                0
            )
        }
    }
}
