/*
 * Compose content lambda that pairs a MutableState with a string. When invoked with a Composer and
 * a boxed int, it calls one of two ExtensionDrasaviaComposeKt renderers, chosen by index.
 */
package io.drasavia.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class MutableStateTextLambda implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ String text;

    public /* synthetic */ MutableStateTextLambda(int i7, MutableState mutableState, String str) {
        this.index = i7;
        this.state = mutableState;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i7;
        int i8 = this.index;
        Composer composer = (Composer) obj;
        i7 = ((Integer) obj2).intValue();
        // Index 0 selects renderStateText and any other index selects renderStateTextField. Both
        // receive the same state, string, Composer and unboxed int.
        switch (i8) {
            case 0:
                return ExtensionDrasaviaComposeKt.renderStateText(this.state, this.text, composer, i7);
            default:
                return ExtensionDrasaviaComposeKt.renderStateTextField(this.state, this.text, composer, i7);
        }
    }
}
