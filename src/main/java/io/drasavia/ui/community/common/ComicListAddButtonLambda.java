/*
 * One three-argument function class serves two uses chosen by the selector. Selector 0 passes an
 * AnimatedVisibilityScope, a Composer and an int to addButtonContent. Selector 1 and any other
 * value pass a String, an int and a String to ToggleLikeStatusUseCase's like or unlike error
 * handler.
 */
package io.drasavia.ui.community.common;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComicListAddButtonLambda implements Function3 {
    public final int selector;
    public final Function0 callback;

    public ComicListAddButtonLambda(Function0 function0, int i) {
        this.selector = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The meaning of the three arguments depends on the selector. A caller must supply the
        // argument types of the branch the instance was built for, or the casts throw
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return ComicListAddButtonKt.addButtonContent(this.callback, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ToggleLikeStatusUseCase.onLikeError(this.callback, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            default:
                return ToggleLikeStatusUseCase.onUnlikeError(this.callback, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
        }
    }
}
