/*
 * Captures the strings, two callbacks and a MutableState for a text-input composable and replays
 * them as a Compose content lambda that takes a Composer and an int. invoke unboxes the int and
 * passes every captured value, in constructor order, to
 * ExtensionDrasaviaComposeKt.renderTextInputContent. Swapping the two Function0 or the string
 * arguments at construction would silently wire the wrong values.
 */
package io.drasavia.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeArgsLambda implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ String hint;
    public final /* synthetic */ Function0 onDone;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ ComposeArgsLambda(String str, String str2, String str3, Function0 function0, String str4, Function0 function02, MutableState mutableState) {
        this.text = str;
        this.subtitle = str2;
        this.label = str3;
        this.onClick = function0;
        this.hint = str4;
        this.onDone = function02;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer; a null or any other type fails at this cast
        // or unboxing.
        int intValue = ((Integer) obj2).intValue();
        return ExtensionDrasaviaComposeKt.renderTextInputContent(this.text, this.subtitle, this.label, this.onClick, this.hint, this.onDone, this.state, composer, intValue);
    }
}
