/*
 * Wraps a title, a subtitle and a click callback as composable content taking a Composer and
 * change flags. It renders through MyListSelectScreenKt.labeledButton for kind 0 or through
 * AutoCompleteItemView.content otherwise.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.search.view.AutoCompleteItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledButtonComposable implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int flags;

    public LabeledButtonComposable(String title, String subtitle, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return MyListSelectScreenKt.labeledButton(this.title, this.subtitle, this.onClick, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This branch discards the caller's change flags and sends the captured flags with
                // their lowest bit set through updateChangedFlags. For example, captured flags 0
                // become 1 before updating, so the content never sees the incoming value.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AutoCompleteItemView.content(this.title, this.subtitle, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
