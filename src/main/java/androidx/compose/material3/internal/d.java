/*
 * Zero-argument counterpart of the two-value Function1 in this package. invoke casts the two
 * stored Objects according to kind and forwards them to an accessibility, anchored-drag,
 * shape-animation or tooltip helper.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

/** Lambda with two captured values shared by several call sites; {@code a} selects the target. */
public final class d implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * As in the Function1 variant, the constructor does not check that first and second fit the
     * kind.
     */
    public d(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) this.b, (AccessibilityManager) this.c);
            case 1:
                // This is the only branch that forwards the second value without a cast, so any
                // Object is accepted there.
                return AnchoredDraggableState.e((AnchoredDraggableState) this.b, this.c);
            case 2:
                return AnimatedShapeKt.a((Channel) this.b, (RoundedCornerShape) this.c);
            default:
                // Kind 3 and every other value not handled above fall through to this tooltip
                // call.
                return BasicTooltipKt.c((CoroutineScope) this.b, (TooltipState) this.c);
        }
    }
}
