/*
 * Adapts three one-argument callbacks onto a single class. A stamp pick and a visibility flag each
 * update a captured MutableState, and a disposable-effect setup receives a captured Window. The
 * target field's real type depends on the selector, so a target that does not match the chosen
 * case fails its cast when invoke runs.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.StampItem;

import kotlin.jvm.functions.Function1;

public final class MyListCommentEffectLambda implements Function1 {
    public final int selector;
    public final Object target;

    public MyListCommentEffectLambda(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Selectors 0 and 1 need target to be a MutableState. Every other value treats target as a
        // Window.
        switch (this.selector) {
            case 0:
                return MyListCommentScreenKt.onStampSelected((MutableState) this.target, (StampItem) p0);
            case 1:
                // Unboxing here throws NullPointerException if p0 is null.
                boolean booleanValue = (Boolean) p0;
                return MyListCommentScreenKt.onVisibilityChanged((MutableState) this.target, booleanValue);
            default:
                return MyListCommentScreenKt.windowDisposableEffect((Window) this.target, (DisposableEffectScope) p0);
        }
    }
}
