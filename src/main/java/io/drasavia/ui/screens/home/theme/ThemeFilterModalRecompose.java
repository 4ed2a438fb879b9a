/*
 * Re-invokes a ThemeFilterCustomModalView composable with the theme data and the two callbacks
 * captured at construction, taking the composer from invoke's first argument. The captured changed
 * mask gets its lowest bit set and passes through updateChangedFlags. No defaults mask is captured
 * or forwarded. The variant chooses which of two same-named views runs.
 */
package io.drasavia.ui.screens.home.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.HomeThemeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeFilterModalRecompose implements Function2 {
    public final HomeThemeData themeData;
    public final Function0 onDismiss;
    public final Function1 onSelect;

    public final int changed;
    public final int variant;

    public ThemeFilterModalRecompose(final HomeThemeData themeData, final Function0 onDismiss, final Function1 onSelect, final int changed, final int variant) {
        this.variant = variant;
        this.themeData = themeData;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The cast requires an Integer second argument, and the unboxed value is not passed on.
        final int intValue = (Integer) o2;

        switch (this.variant) {
            // Variants 0 and 1 both call the GenreChipKt view; every other value falls through to
            // HomeComponents.
            case 0: {
                GenreChipKt.ThemeFilterCustomModalView(this.themeData, this.onDismiss, this.onSelect, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                GenreChipKt.ThemeFilterCustomModalView(this.themeData, this.onDismiss, this.onSelect, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                HomeComponents.ThemeFilterCustomModalView(this.themeData, this.onDismiss, this.onSelect, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
