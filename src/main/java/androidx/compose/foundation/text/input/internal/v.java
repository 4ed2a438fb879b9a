/*
 * Captures a boolean and a TextFieldDecoratorModifierNode and, when applied to an AnnotatedString,
 * passes all three to one of three calls chosen by kind.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class v implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument in each branch, ahead of the node.
     */
    public final boolean flag;
    public final TextFieldDecoratorModifierNode node;

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            // Each branch has the same argument order and differs only in the target, so the input
            // must be an AnnotatedString for every kind.
            case 0:
                return TextFieldDecoratorModifierNode.i(this.flag, this.node, (AnnotatedString) input);
            case 1:
                return TextFieldDecoratorModifierNode.f(this.flag, this.node, (AnnotatedString) input);
            default:
                // Reached for kind 2 and for any value other than 0 or 1.
                return TextFieldDecoratorModifierNode.b(this.flag, this.node, (AnnotatedString) input);
        }
    }

    public v(boolean flag, TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.node = textFieldDecoratorModifierNode;
    }
}
