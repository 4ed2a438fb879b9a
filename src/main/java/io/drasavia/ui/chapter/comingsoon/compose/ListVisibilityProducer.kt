/*
 * Packs a kind code and two captured values into one Function0, so a single class can serve as
 * several no-argument callbacks that cast and forward those values.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import io.drasavia.model.ComingSoonViewerModel
import kotlin.jvm.internal.Ref

// Shared no-argument callback; kind selects which captured values are passed on and where
class ListVisibilityProducer(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Casts happen only when this is invoked, so a kind paired with the wrong slot values fails
     * here with ClassCastException. Any kind other than 0 or 1 takes the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> `ComingViewerAppKt$ResultScreen$4`.computeVisibilityState(first as LazyListState, second as Ref.BooleanRef)
        1 -> togglePush(first as ComingPushViewModel, second as MutableState<*>)
        else -> openComingSoon(first as ComingSoonViewerModel, second as Context)
    }
}
