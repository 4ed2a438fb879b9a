/*
 * Adapts a three-argument error callback (a String, an int and a second String) onto the
 * ComingPushViewModel. Kind 0 sends it to the delete handler and any other kind to the post
 * handler; the stored view model is passed first in both cases.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import kotlin.jvm.functions.Function3;

public final class ComingPushActionHandler implements Function3 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final ComingPushViewModel viewModel;

    public ComingPushActionHandler(ComingPushViewModel comingPushViewModel, int i) {
        this.kind = i;
        this.viewModel = comingPushViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        String str = (String) obj;
        // Unboxing throws NullPointerException if the middle argument is null.
        int intValue = ((Integer) obj2).intValue();
        String str2 = (String) obj3;
        switch (i) {
            case 0:
                return ComingPushViewModel$deleteComingSoonPush$1.handleDeleteError(this.viewModel, str, intValue, str2);
            default:
                return ComingPushViewModel$postComingSoonPush$1.handlePostError(this.viewModel, str, intValue, str2);
        }
    }
}
