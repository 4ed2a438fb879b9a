/*
 * Wraps six fixed static calls behind one Function1 so each can be passed where a one-argument
 * lambda is expected. For every kind except 1, the stored target becomes the call's first argument
 * and the invocation argument its second, each cast to the type that branch expects.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// Single-argument callbacks bound to [target]; [kind] selects which one runs.
class ActionLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            4 -> {
                ClickableKt.a(target as Ref.BooleanRef, p1 as TraversableNode)
            }

            3 -> {
                BorderModifierNode.c(target as BorderModifierNode, p1 as CacheDrawScope)
            }

            2 -> {
                BasicTooltipKt.f(target as BasicTooltipState, p1 as DisposableEffectScope)
            }

            1 -> {
                MarqueeModifierNode.a(target as ContentDrawScope, p1 as DrawScope)
            }

            0 -> {
                `ClickableNode$createPointerInputNodeIfNeeded$1`.a(target as ClickableNode, p1 as Offset)
            }

            else -> {
                // Any kind outside 0 to 4 lands here, so an unexpected value is treated as a
                // ScrollState target with a Float argument; a target or argument of the wrong type
                // fails with ClassCastException.
                ScrollState.a(target as ScrollState, p1 as Float)
            }
        }
    }

}
