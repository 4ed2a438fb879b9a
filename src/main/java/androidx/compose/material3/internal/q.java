/*
 * Function1 dispatcher with three untyped captured values, which it casts according to kind and
 * hands, together with the call's argument, to a helper. Kinds 0 and 1 place a measured Placeable
 * for the two draggable-anchors node versions. Kind 2 sets up a lifecycle-bound disposable effect,
 * kind 3 writes tooltip semantics, and the default kind reacts to a Size. Each kind fixes the
 * argument type invoke expects, so the caller's pairing of kind and captured values decides
 * whether the casts succeed.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** Lambda with three captured values shared by several call sites; {@code a} selects the target. */
public final class q implements Function1 {
    public final int a;
    public final Object b;
    /**
     * Holds the second constructor value, even though it is declared before c.
     */
    public final Object d;
    /**
     * Holds the third constructor value, even though the letter c comes before d.
     */
    public final Object c;

    /**
     * kind comes second in the parameter list, between the first captured value and the other two.
     */
    public q(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.d = second;
        this.c = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return DraggableAnchorsNode.b((MeasureScope) this.b, (DraggableAnchorsNode) this.d, (Placeable) this.c, (Placeable.PlacementScope) obj);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) this.b, (DraggableAnchorsNodeV2) this.d, (Placeable) this.c, (Placeable.PlacementScope) obj);
            case 2:
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) this.b, (Function1) this.d, (Function0) this.c, (DisposableEffectScope) obj);
            case 3:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                // Only this kind needs the first captured value to be a String; the other kinds
                // expect a scope or an owner there.
                return BasicTooltipKt.d((String) this.b, (CoroutineScope) this.d, (TooltipState) this.c, semanticsPropertyReceiver);
            default:
                // Kind 4 and any higher value arrive here, and they need a Size as the argument.
                return TextFieldImplKt.i((TextFieldLabelPosition) this.b, (State) this.d, (MutableState) this.c, (Size) obj);
        }
    }
}
