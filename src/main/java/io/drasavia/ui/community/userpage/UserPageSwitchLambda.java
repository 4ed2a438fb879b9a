/*
 * Runs one of two one-argument bodies chosen by kind. Kind 0 passes the target connection and the
 * argument, as a Density, to collapsingOffset. Any other kind casts the target to ComposeView and
 * unboxes the argument to an int for openComicListDetail$lambda$2.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/** Shared one-argument callback; {@code kind} selects which body runs. */
public final class UserPageSwitchLambda implements Function1 {
    public final int kind;
    public final Object target;

    public UserPageSwitchLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return UserPageScreenKt.collapsingOffset((CollapsingContentNestedScrollConnection) this.target, (Density) obj);
            default:
                return UserPageFragment.openComicListDetail$lambda$2((ComposeView) this.target, ((Integer) obj).intValue());
        }
    }
}
