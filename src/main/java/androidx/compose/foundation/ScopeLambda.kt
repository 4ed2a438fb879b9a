/*
 * Holds four captured values for one of four drawing or paragraph callbacks and, on invoke, passes
 * them with the scope argument to the call that kind selects. The slot names fit only the
 * secondary constructor; under the other kinds, floats, intRef and floatRef carry producers,
 * states, paths, rects or color filters, and packedValue is forwarded as a raw Long.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.ui.geometry.Rect
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// Drawing and paragraph callbacks; [kind] selects which one runs.
class ScopeLambda(
    val floats: Any?,
    val intRef: Any?,
    val packedValue: Long,
    val floatRef: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Always sets kind 3, which invoke reaches through its else branch, and moves packedValue to
     * the front of the argument order.
     */
    constructor(packedValue: Long, floats: FloatArray, intRef: Ref.IntRef, floatRef: Ref.FloatRef) :
        this(floats, intRef, packedValue, floatRef, 3)


    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                PullToRefreshKt.f(floats as FloatProducer, intRef as State<*>, packedValue, floatRef as Path, p1 as DrawScope)
            }

            1 -> {
                PullRefreshIndicatorKt.b(floats as PullRefreshState, intRef as State<*>, packedValue, floatRef as Path, p1 as DrawScope)
            }

            0 -> {
                BorderModifierNode.e(floats as Rect, intRef as Ref.ObjectRef<*>, packedValue, floatRef as ColorFilter, p1 as ContentDrawScope)
            }

            else -> {
                // Any kind other than 0 to 2 takes this path, so the slots must hold a FloatArray,
                // an IntRef and a FloatRef or the casts fail.
                MultiParagraph.a(packedValue, floats as FloatArray, intRef as Ref.IntRef, floatRef as Ref.FloatRef, p1 as ParagraphInfo)
            }
        }
    }
}
