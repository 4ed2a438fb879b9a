/*
 * Runs an element item's onClick with a stored context as a Unit-returning Function0, with the
 * integer kind deciding whether a null item is tolerated.
 */
package io.drasavia.ui.screens.home.compose;

import android.content.Context;

import io.drasavia.model.item.ElementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ElementClickHandler implements Function0<Unit> {

    public final int kind;
    public final ElementItem item;
    public final Context context;

    public ElementClickHandler(ElementItem item, Context context, int kind) {
        this.kind = kind;
        this.item = item;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0, 1 and any value above 2 or below 0 call onClick without a check and throw on a
        // null item; only kind 2 skips the call when the item is null, and it still returns Unit.
        switch (this.kind) {
            case 0:
                this.item.onClick(context);
                return Unit.INSTANCE;
            case 1:
                this.item.onClick(context);
                return Unit.INSTANCE;
            case 2: {
                ElementItem item = this.item;
                if (item != null) {
                    item.onClick(context);
                }
                return Unit.INSTANCE;
            }
            default:
                this.item.onClick(context);
                return Unit.INSTANCE;
        }
    }
}
