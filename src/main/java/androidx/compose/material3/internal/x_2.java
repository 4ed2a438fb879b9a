/*
 * The argument is cast to GraphicsLayerScope before any branch is chosen, so every kind needs that
 * type. That scope and the captured State then go to the helper for kind 0, for kind 1, or for any
 * other value.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/** Graphics layer block for the placeholder, prefix or suffix of a text field decoration. */
public final class x_2 implements Function1 {
    public final int a;
    public final State b;

    /**
     * The same kind of State is captured whatever the kind; only the helper that reads it differs.
     */
    public x_2(int kind, State state) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        switch (this.a) {
            case 0:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPlaceholder$1.a(this.b, graphicsLayerScope);
            case 1:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPrefix$1.a(this.b, graphicsLayerScope);
            default:
                // Kind 2 and any value above it end up with the suffix helper.
                return TextFieldImplKt$CommonDecorationBox$3$decoratedSuffix$1.a(this.b, graphicsLayerScope);
        }
    }
}
