/*
 * Wraps one TextFieldDecoratorModifierNode and, when applied to a single input, forwards the node
 * and the cast input to one of eight calls chosen by kind. The expected input type depends on the
 * kind: Boolean, DragAndDropEvent, Offset, KeyCommand or List. A mismatched input throws
 * ClassCastException.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class t implements Function1 {
    public final int kind;
    public final TextFieldDecoratorModifierNode node;

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // The input is unboxed, so a null here throws NullPointerException.
                return TextFieldDecoratorModifierNode.z(this.node, ((Boolean) input).booleanValue());
            case 1:
                // Kinds 1, 2, 4 and 5 all take a DragAndDropEvent and differ only in the target
                // called.
                return TextFieldDecoratorModifierNode.s(this.node, (DragAndDropEvent) input);
            case 2:
                return TextFieldDecoratorModifierNode.j(this.node, (DragAndDropEvent) input);
            case 3:
                return TextFieldDecoratorModifierNode.p(this.node, (Offset) input);
            case 4:
                return TextFieldDecoratorModifierNode.t(this.node, (DragAndDropEvent) input);
            case 5:
                return TextFieldDecoratorModifierNode.v(this.node, (DragAndDropEvent) input);
            case 6:
                return TextFieldDecoratorModifierNode.l(this.node, (KeyCommand) input);
            // Covers kind 7 and any value outside 0 through 6.
            default:
                return TextFieldDecoratorModifierNode.h(this.node, (List) input);
        }
    }

    /**
     * The node comes first and the selector second.
     */
    public t(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.kind = kind;
        this.node = textFieldDecoratorModifierNode;
    }
}
