/*
 * Turns a no-argument callback into a one-argument success handler. invoke casts its argument to
 * DefaultModel and passes it, with the callback, to onLikeSuccess for selector 0 or
 * onUnlikeSuccess for any other selector.
 */
package io.drasavia.ui.community.common;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleLikeLambda implements Function1 {
    public final int selector;
    public final Function0 callback;

    public ToggleLikeLambda(Function0 function0, int i) {
        this.selector = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a DefaultModel throws ClassCastException here. A null argument
        // passes the cast and reaches the helper as null.
        switch (this.selector) {
            case 0:
                return ToggleLikeStatusUseCase.onLikeSuccess(this.callback, (DefaultModel) obj);
            default:
                return ToggleLikeStatusUseCase.onUnlikeSuccess(this.callback, (DefaultModel) obj);
        }
    }
}
