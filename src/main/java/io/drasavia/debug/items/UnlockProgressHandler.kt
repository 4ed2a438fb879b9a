/*
 * Starts an unlock run: it reports true to onProgressChanged, creates a counter starting at 0 that
 * every later step shares, and dispatches on hasHidden.
 */
package io.drasavia.debug.items

import io.drasavia.library.extensions.ifNull
import kotlin.jvm.internal.Ref

class UnlockProgressHandler(
    private val onProgressChanged: (Boolean) -> Unit
) : (Int, Boolean?) -> Unit {
    override fun invoke(count: Int, hasHidden: Boolean?) {
        onProgressChanged.invoke(true)
        val completeIndex = Ref.IntRef()
        // UnlockContentLoader implements (Boolean) -> Unit, so it is passed directly as the block
        // that receives hasHidden.
        ifNull(hasHidden, {
            loadPendingContent(completeIndex, count, onProgressChanged)
        }, UnlockContentLoader(completeIndex, count, onProgressChanged))
    }

}

/** The hide step of the unlocked sheet: hides up to count unlocked titles (PostHiddenAction). */
internal fun loadPendingContent(completeIndex: Ref.IntRef, count: Int, onProgressChanged: (Boolean) -> Unit) =
    PostHiddenAction(completeIndex, count, onProgressChanged).invoke()
