/*
 * Decoration lambda for a Compose text field. It captures the text, flags, icons, placeholder,
 * label, colors and shape at construction, then forwards them all to
 * DrasaviaTextFieldKt.textFieldDecorationBox on each invocation. The caller supplies the inner
 * text field, the Composer and the changed flags per call, so one instance can be redrawn with the
 * same captured settings.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DrasaviaTextFieldContent implements Function3 {

    public final String text;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean isError;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 placeholder;
    public final Function2 label;
    public final TextFieldColors colors;
    public final Shape shape;

    /**
     * Shape comes before TextFieldColors in this constructor, while the decoration call passes
     * colors before shape, so take care when adding parameters.
     */
    public DrasaviaTextFieldContent(String str, boolean enabled, boolean readOnly, VisualTransformation visualTransformation, MutableInteractionSource mutableInteractionSource, boolean isError, Function2 leadingIcon, Function2 trailingIcon, Function2 placeholder, Function2 label, Shape shape, TextFieldColors textFieldColors) {
        this.text = str;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.interactionSource = mutableInteractionSource;
        this.isError = isError;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.label = label;
        this.colors = textFieldColors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object innerTextField, Object composer, Object changed) {
        Function2 function2 = (Function2) innerTextField;
        return DrasaviaTextFieldKt.textFieldDecorationBox(this.text, this.enabled, this.readOnly, this.visualTransformation, this.interactionSource, this.isError, this.leadingIcon, this.trailingIcon, this.placeholder, this.label, this.colors, this.shape, function2, (Composer) composer, ((Integer) changed).intValue());
    }
}
