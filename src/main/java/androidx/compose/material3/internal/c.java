/*
 * One Function1 class serves four unrelated callbacks by casting two stored Objects to the types
 * each target needs. Kinds 0 and 1 react to events: a lifecycle event for an accessibility
 * listener, and a focus change for a tooltip. Kinds 2 and 3 draw, or cache drawing, from an
 * outline or shape plus a color producer. Because the stored values are untyped, pairing a kind
 * with the wrong objects fails with ClassCastException only when invoke runs.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** Lambda with two captured values shared by several call sites; {@code a} selects the target. */
public final class c implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Nothing here checks that first and second suit the kind; the caller must pass the pair that
     * the chosen branch casts to.
     */
    public c(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.e((Listener) this.b, (AccessibilityManager) this.c, (Lifecycle.Event) obj);
            case 1:
                return BasicTooltipKt.e((CoroutineScope) this.b, (TooltipState) this.c, (FocusState) obj);
            case 2:
                return TextFieldImplKt.c((Outline) this.b, (ColorProducer) this.c, (DrawScope) obj);
            // Kind 3 and any value not matched above land here, with a CacheDrawScope expected as
            // the argument.
            default:
                return TextFieldImplKt.h((Shape) this.b, (ColorProducer) this.c, (CacheDrawScope) obj);
        }
    }
}
