/*
 * Runs one of two no-argument bodies chosen by kind. Kind 0 passes the target as a PagerState to
 * scrollStateToPair$lambda$46. Any other kind passes it as EnumEntries to countTabs$lambda$69.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.pager.PagerState;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;

/** Shared no-argument provider; {@code kind} selects which body runs. */
public final class PagerScrollPairProvider implements Function0 {
    public final int kind;
    public final Object target;

    public PagerScrollPairProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target's type must match the kind, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                return UserPageScreenKt$UserPageScreen$2$1.scrollStateToPair$lambda$46((PagerState) this.target);
            default:
                return UserPageScreenKt.countTabs$lambda$69((EnumEntries) this.target);
        }
    }
}
