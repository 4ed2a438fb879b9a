/*
 * Index-based callback over a list that returns null for any index.
 */
package io.drasavia.ui.common.compose;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ItemKeyProvider implements Function1 {
    public final int variant;
    public final ArrayList items;

    public ItemKeyProvider(ArrayList items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object boxedIndex) {
        switch (this.variant) {
            case 0:
                // Reading the item throws IndexOutOfBoundsException when the index is outside the
                // list; otherwise null is returned, in both variants.
                int index = ((Number) boxedIndex).intValue();
                this.items.get(index);
                return null;

            default:
                int index2 = ((Number) boxedIndex).intValue();
                this.items.get(index2);
                return null;
        }
    }
}
