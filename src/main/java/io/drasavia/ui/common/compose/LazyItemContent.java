/*
 * Item body for lazy lists: given a scope, an index, a composer and changed flags, it draws the
 * item at that index from the stored list. Variant 0 shows a BannerItem.Image through
 * ContentViewerPopupScrollCoil with a no-op disposable effect. Any other variant shows a
 * DeviceListItem through DeviceListItemView. Both variants compute the same change bits and skip
 * the body when nothing has changed.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.drasavia.model.DeviceListItem;
import io.drasavia.model.item.BannerItem;
import io.drasavia.ui.chapter.comingsoon.compose.ComingViewerAppKt;
import io.drasavia.ui.screens.help.DeviceListViewKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyItemContent implements Function4 {
    public final int variant;
    /**
     * For variant 0 this must be an ArrayList of BannerItem.Image, and for other variants a list
     * of DeviceListItem; otherwise the casts fail.
     */
    public final List items;

    public LazyItemContent(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Bits 1 and 2 describe the scope and bits 4 and 5 the index; when the caller
                // leaves them unset they become 4 or 32 if changed, and 2 or 16 if unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // The body runs unless the masked bits equal 146; for example, incoming 128 with
                // scope and index unchanged gives 128|2|16 = 146 and lets the composer skip, while
                // incoming 0 gives 18 and is treated as changed.
                if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The index is used directly, so it must be below the list size or get throws.
                    BannerItem.Image image = (BannerItem.Image) ((ArrayList) this.items).get(intValue);
                    composer.startReplaceGroup(-967916683);
                    ComingViewerAppKt.ContentViewerPopupScrollCoil(image, coil3.t.a(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())), null, composer, 0, 4);
                    Object rememberedValue = composer.rememberedValue();
                    // The effect factory is stored once, on first composition, and reused so
                    // DisposableEffect gets the same callback every time.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = DisposableEffectFactory.INSTANCE;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Because it is keyed on Unit, the effect starts when the item enters
                    // composition, is not restarted on recomposition, and is disposed when the
                    // item leaves.
                    EffectsKt.DisposableEffect(Unit.INSTANCE, (Function1) rememberedValue, composer, 54);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer2.changed(lazyItemScope2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.changed(intValue3) ? 32 : 16;
                }
                if (composer2.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // Unlike variant 0, the list is read through the List interface, so any List
                    // type works here.
                    DeviceListItem deviceListItem = (DeviceListItem) this.items.get(intValue3);
                    composer2.startReplaceGroup(-1990461738);
                    DeviceListViewKt.DeviceListItemView(deviceListItem, null, composer2, 0);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
