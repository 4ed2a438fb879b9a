package io.drasavia.ui.common.compose;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Both variants read items at the given index, which throws if the index is out of range, and
 * always return null.
 */
public final class ItemKeyProvider implements Function1 {
    public final int variant;
    public final ArrayList items;

    public ItemKeyProvider(ArrayList arrayList, int i) {
        this.variant = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                return null;

            default:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                return null;
        }
    }
}
