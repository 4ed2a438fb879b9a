/*
 * Restart callback for two composables that each take a text and two callbacks. Variant 0 re-runs
 * ButtonComposables.DualButton, and any other variant re-runs SearchPanelComposables.SearchPanel.
 * Both paths pass the captured changedFlags with bit 0 set through updateChangedFlags and ignore
 * the changed value supplied by the composer.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.search.view.SearchPanelComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchLambda implements Function2 {
    public final int changedFlags;
    public final Function0 onFirst;

    public final Function0 onSecond;
    public final String text;
    // Selects which composable is restarted.
    public final int variant;
    public ModeSwitchLambda(String text, Function0 onFirst, Function0 onSecond, int changedFlags, int variant) {
        this.text = text;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changedFlags = changedFlags;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts happen before the switch, so a wrong argument type fails for every variant
        // alike.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 selects DualButton; every other value, including negatives, falls to SearchPanel.
        switch (variant) {
            case 0:
                String text = this.text;
                Function0 onFirst = this.onFirst;
                Function0 onSecond = this.onSecond;
                int flags = this.changedFlags;
                // The force bit keeps the restarted DualButton from skipping; for example,
                // captured flags 48 become 49.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ButtonComposables.DualButton(text, onFirst, onSecond, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                String searchText = this.text;
                Function0 onSearchFirst = this.onFirst;
                Function0 onSearchSecond = this.onSecond;
                int searchFlags = this.changedFlags;
                // SearchPanel receives the same argument layout as DualButton: text, first
                // callback, second callback, composer, then flags.
                int searchChangedFlags = RecomposeScopeImplKt.updateChangedFlags(searchFlags | 1);
                SearchPanelComposables.SearchPanel(searchText, onSearchFirst, onSearchSecond, composer, searchChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
