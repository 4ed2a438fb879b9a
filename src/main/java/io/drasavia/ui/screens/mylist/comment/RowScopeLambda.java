/*
 * Packs eight three-argument callbacks into one class keyed by kind. Kinds 0 to 4 are Compose
 * content callbacks taking a scope, a Composer and changed flags; kind 3 expects a LazyItemScope
 * and the others a RowScope. Kind 5, kind 6 and any other value take a Boolean, a String and an
 * Integer. They go to MyListCommentViewModel's noOpLikeCallback, noOpDeleteCallback and
 * noOpPostCallback in that order. Arguments are cast without checks, so they must match the kind.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowScopeLambda implements Function3 {
    public final int kind;

    public RowScopeLambda(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$MyListCommentScreenKt.textButtonText((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$MyListCommentScreenKt.textButtonLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$MyListCommentScreenKt.outlinedButtonText((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$MyListCommentScreenKt.progressIndicatorItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$MyListCommentScreenKt.accentTextButtonText((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return MyListCommentViewModel.noOpLikeCallback((Boolean) obj, (String) obj2, ((Integer) obj3).intValue());
            case 6:
                return MyListCommentViewModel.noOpDeleteCallback((Boolean) obj, (String) obj2, ((Integer) obj3).intValue());
            default:
                return MyListCommentViewModel.noOpPostCallback((Boolean) obj, (String) obj2, ((Integer) obj3).intValue());
        }
    }
}
