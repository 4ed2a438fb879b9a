/*
 * Renders one entry of a lazy list of element items as a square thumbnail whose click is handled
 * by an ElementClickAction. The lazy list calls invoke with its item scope, the entry index, the
 * composer and the caller's change flags. The code folds its own change checks into those flags,
 * asks the composer whether to run or skip, and keeps the click action remembered across passes.
 */
package io.drasavia.ui.screens.home.compose;

import android.content.Context;
import android.util.Size;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import io.drasavia.core.OptimizeSizes;
import io.drasavia.model.item.ElementItem;
import io.drasavia.ui.common.compose.ComposeThumbnailViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ElementImageLazyItem implements Function4 {
    public final List $items;
    public final float $sizeDp;
    public final Context $context;

    public ElementImageLazyItem(List items, float sizeDp, Context context) {
        this.$items = items;
        this.$sizeDp = sizeDp;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope items = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int layout = ((Number) p4).intValue();
        int $dirty = layout;
        // When the caller left the scope bits (mask 6) unset, the composer is asked and 4
        // (changed) or 2 (same) is recorded; the index bits (mask 48) get 32 or 16 the same way.
        if ((layout & 6) == 0) {
            $dirty |= composer.changed(items) ? 4 : 2;
        }
        if ((layout & 48) == 0) {
            $dirty |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when masking with 147 gives exactly 146, as for a
        // $dirty of 146 or 402, that is bits 2, 16 and 128 set and bit 1 clear.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // List.get throws IndexOutOfBoundsException if the index falls outside the list.
            ElementItem item = (ElementItem) this.$items.get(index);
            composer.startReplaceGroup(1660538662);
            String imageUrl = item.getImageUrl();
            Size size = OptimizeSizes.INSTANCE.getHALH_SQUARE();
            boolean itemChanged = composer.changedInstance(item);
            Context context = this.$context;
            boolean changed = itemChanged | composer.changedInstance(context);
            Object rememberedValue = composer.rememberedValue();
            // The click action is rebuilt only when the item or context instance differs from the
            // last pass or nothing is stored yet; both checks run every time because | does not
            // short-circuit.
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new ElementClickAction(item, context, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            // Width and height come from the same value, so the thumbnail is always square.
            float width = this.$sizeDp;
            float height = width;
            ComposeThumbnailViewKt.composeThumbnailView(imageUrl, size, width, height, (Function0) rememberedValue, composer, 0, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
