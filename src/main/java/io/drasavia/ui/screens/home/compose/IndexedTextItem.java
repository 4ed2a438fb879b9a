/*
 * Draws one tab label of a lazy indexed list. It marks the label selected when its index equals
 * the stored selected index, and it remembers an IndexClickAction that reports that index to
 * onSelect. Invoked with the item scope, index, composer and caller flags, it first completes the
 * change flags and then lets the composer decide whether to run the body or skip it.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class IndexedTextItem implements Function4 {
    public final List $labels;
    public final int $selectedIndex;
    public final Function1 $onSelect;

    public IndexedTextItem(List labels, int selectedIndex, Function1 onSelect) {
        this.$labels = labels;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope items = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int layout = ((Number) p4).intValue();
        int $dirty = layout;
        // Unset scope bits (mask 6) get 4 or 2, and unset index bits (mask 48) get 32 or 16,
        // depending on whether the composer reports a change.
        if ((layout & 6) == 0) {
            $dirty |= composer.changed(items) ? 4 : 2;
        }
        if ((layout & 48) == 0) {
            $dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // Throws IndexOutOfBoundsException if the index falls outside labels.
            String it = (String) this.$labels.get(index);
            composer.startReplaceGroup(1247251460);
            boolean selected = index == this.$selectedIndex;
            // The tab padding is 16 dp horizontally and 6 dp vertically.
            float vertical = Dp.constructor_impl(6);
            PaddingValues paddingValuesPaddingValues_YgX7TsA = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(16), vertical);
            Function1 function1 = this.$onSelect;
            // The index counts as changed when its slot (mask 112) already holds 32, and as
            // unchanged when it holds 16. For other slot values the composer is asked, e.g. a slot
            // of 64 gives 64^48=112, which is above 32. onSelect is always checked, because | does
            // not short-circuit.
            boolean changed = composer.changed(function1) | (((($dirty & 112) ^ 48) > 32 && composer.changed(index)) || ($dirty & 48) == 32);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new IndexClickAction(function1, index);
                composer.updateRememberedValue(rememberedValue);
            }
            TabComposables.TabItem(it, selected, paddingValuesPaddingValues_YgX7TsA, null, (Function0) rememberedValue, composer, 0);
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
