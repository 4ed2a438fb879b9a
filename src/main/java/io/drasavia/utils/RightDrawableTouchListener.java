/*
 * Touch listener that holds an EditText and a one-argument callback and hands every touch event to
 * ExtensionDrasaviaKt.handleEditTextTouch. The boolean that call returns decides whether the event
 * is consumed.
 */
package io.drasavia.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class RightDrawableTouchListener implements View.OnTouchListener {
    public final /* synthetic */ Function1 function1;
    public final /* synthetic */ EditText editText;

    public /* synthetic */ RightDrawableTouchListener(EditText editText, Function1 function1) {
        this.function1 = function1;
        this.editText = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Passes the callback before the EditText, the reverse of the constructor's order.
        return ExtensionDrasaviaKt.handleEditTextTouch(this.function1, this.editText, view, motionEvent);
    }
}
