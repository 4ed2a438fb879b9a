/*
 * Restarts one of two composables with arguments captured at construction. The composer arrives as
 * invoke's first argument. The captured changed mask gets its lowest bit set and is passed through
 * updateChangedFlags, while the defaults mask is forwarded unchanged. The variant field picks the
 * target composable and also decides how subject is cast.
 */
package io.drasavia.ui.screens.home.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.search.view.SearchResultListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeBannerListItemUpdater implements Function2 {
    public final Object subject;
    public final boolean enabled;
    public final int defaults;
    public final int changed;
    public final int variant;

    public HomeBannerListItemUpdater(final int changed, final int defaults, final Object subject, final int variant, final boolean enabled) {
        this.variant = variant;
        this.subject = subject;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Variant 0 treats subject as a SectionItem for HomeBannerListItem; any other value treats
        // it as a Modifier for StickyHeader, so a subject of the wrong type throws
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                ((Integer) o2).intValue();
                HomeItemBannerListKt.HomeBannerListItem((SectionItem)this.subject, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) o2).intValue();
                SearchResultListKt.StickyHeader(this.enabled, (Modifier)this.subject, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
