/*
 * Wraps a delegating node and, when invoked with two boxed ints and a boxed boolean, unboxes them
 * and passes them with the node to a call chosen by kind.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function3;

public final class j implements Function3 {
    public final int kind;
    public final DelegatingNode node;

    @Override
    public final Object invoke(Object start, Object end, Object flag) {
        switch (this.kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.i((CoreTextFieldSemanticsModifierNode) this.node, ((Integer) start).intValue(), ((Integer) end).intValue(), ((Boolean) flag).booleanValue());
            default:
                // For any nonzero kind, the node must be a TextFieldDecoratorModifierNode, or this
                // cast throws ClassCastException.
                return TextFieldDecoratorModifierNode.r((TextFieldDecoratorModifierNode) this.node, ((Integer) start).intValue(), ((Integer) end).intValue(), ((Boolean) flag).booleanValue());
        }
    }

    public j(DelegatingNode delegatingNode, int kind) {
        this.kind = kind;
        this.node = delegatingNode;
    }
}
