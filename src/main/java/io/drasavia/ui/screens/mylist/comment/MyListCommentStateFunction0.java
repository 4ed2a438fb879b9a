/*
 * Binds one Compose MutableState to one of eight MyListCommentScreenKt functions, picked by kind,
 * and exposes the pair as a no-argument callback. Kinds 0 to 6 map one to one, from dismissSheet
 * to toggleStampPanel. Kind 7 and any unlisted value run resetState. Every function receives the
 * same captured state.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MyListCommentStateFunction0 implements Function0 {
    public final int kind;
    public final MutableState state;

    public MyListCommentStateFunction0(int kind, MutableState mutableState) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MyListCommentScreenKt.dismissSheet(this.state);
            case 1:
                return MyListCommentScreenKt.resetStampPicker(this.state);
            case 2:
                return MyListCommentScreenKt.toggleSheet(this.state);
            case 3:
                return MyListCommentScreenKt.clearInput2(this.state);
            case 4:
                return MyListCommentScreenKt.closeDialog(this.state);
            case 5:
                return MyListCommentScreenKt.clearInput(this.state);
            case 6:
                return MyListCommentScreenKt.toggleStampPanel(this.state);
            default:
                return MyListCommentScreenKt.resetState(this.state);
        }
    }
}
