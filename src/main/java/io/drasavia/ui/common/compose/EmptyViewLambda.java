/*
 * Restart callback holding three int fields and a flags int whose meaning depends on variant.
 * Variant 0 re-calls MainEmptyView with resource ids. Any other variant re-calls
 * AutoCompleteItemView.AutoCompleteItem, which reuses the same fields in different roles.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.search.view.AutoCompleteItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyViewLambda implements Function2 {
    public final int changedFlags;
    public final int action;
    public final int message;

    /**
     * In variant 0 resId, message and action are Android resource ids; in other variants they are
     * passed through as AutoCompleteItem's plain int arguments.
     */
    public final int resId;
    // Selects which composable is restarted.
    public final int variant;
    public EmptyViewLambda(int resId, int message, int action, int changedFlags, int variant) {
        this.resId = resId;
        this.message = message;
        this.action = action;
        this.changedFlags = changedFlags;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changedFlags gets the force bit so the restarted MainEmptyView does not skip its
                // body.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int message = this.message;
                int action = this.action;
                ComposeEmptyViewKt.MainEmptyView(this.resId, message, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer itemComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In this branch the action field carries the flags that receive the force bit,
                // while changedFlags is passed unchanged as the last argument.
                int itemChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.action | 1);
                AutoCompleteItemView.AutoCompleteItem(this.resId, this.message, itemChangedFlags, itemComposer, this.changedFlags);
                return Unit.INSTANCE;
        }
    }
}
