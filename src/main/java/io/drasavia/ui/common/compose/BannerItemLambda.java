/*
 * Restart callback for the banner popup composables. Compose calls invoke with a Composer and a
 * boxed changed int, and invoke re-runs one of two BannerPopups functions with the captured banner
 * and click callback. The incoming changed value is unboxed but not used. The flags passed on are
 * the captured changedFlags with bit 0 forced on and then run through updateChangedFlags.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.item.BannerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerItemLambda implements Function2 {
    public final int changedFlags;
    public final BannerItem banner;

    public final Function1 onClick;
    // Selects which popup composable is restarted.
    public final int variant;
    public BannerItemLambda(BannerItem banner, Function1 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.banner = banner;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 restarts showBannerPopup. Every other value, including negatives, restarts
        // showScrollPopup.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 sets bit 0, which callees pass to shouldExecute as its force argument
                // (compare dirty & 1 in MainEmptyView), so the restarted call is not skipped; for
                // example, captured flags 6 become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BannerPopups.showBannerPopup(this.banner, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer scrollComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int scrollChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BannerPopups.showScrollPopup(this.banner, this.onClick, scrollComposer, scrollChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
