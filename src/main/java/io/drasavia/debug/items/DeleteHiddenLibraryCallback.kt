/*
 * Callback for a library fetch that starts deleteHiddenContent at index 0 of the returned items,
 * passing on the shared counter, the cap and the progress callback.
 */
package io.drasavia.debug.items

import io.drasavia.model.ContentsModel
import io.drasavia.debug.items.UnlockContentLoader.Companion.deleteHiddenContent
import kotlin.jvm.internal.Ref

internal class DeleteHiddenLibraryCallback(
    private val completeIndex: Ref.IntRef,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (ContentsModel) -> Unit {
    override fun invoke(contentsModel: ContentsModel) {
        contentsModel.data.contents?.also { contentItems ->
            contentItems.apply {
                // A null or empty result starts nothing, and this callback does not call
                // onProgressChanged itself.
                if (size > 0) {
                    deleteHiddenContent(completeIndex, count, onProgressChanged, contentItems, 0)
                }
            }
        }
    }
}
