package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class r implements Function1 {
    public final int kind;
    public final TextFieldCoreModifierNode node;
    public final int value;
    public final Placeable placeable;
    public final MeasureScope measureScope;

    @Override
    public final Object invoke(Object input) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) input;
        switch (this.kind) {
            case 0:
                return TextFieldCoreModifierNode.b(this.node, this.value, this.placeable, this.measureScope, placementScope);
            default:
                return TextFieldCoreModifierNode.a(this.node, this.value, this.placeable, this.measureScope, placementScope);
        }
    }

    public r(TextFieldCoreModifierNode textFieldCoreModifierNode, int value, Placeable placeable, MeasureScope measureScope, int kind) {
        this.kind = kind;
        this.node = textFieldCoreModifierNode;
        this.value = value;
        this.placeable = placeable;
        this.measureScope = measureScope;
    }
}
