/*
 * Acts as a one-argument callback: kind 0 passes a DefaultModel to
 * MyListCommentViewModel$checkPermission$1.onPermissionSuccess, and any other kind passes a String
 * to blankString.
 */
package io.drasavia.ui.screens.mylist.comment;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class ValueChangeLambda implements Function1 {
    public final int kind;

    public ValueChangeLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MyListCommentViewModel$checkPermission$1.onPermissionSuccess((DefaultModel) obj);
            default:
                return ComposableSingletons$MyListCommentScreenKt.blankString((String) obj);
        }
    }
}
