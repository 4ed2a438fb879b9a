/*
 * Wraps a click on an element item as a Function0 that calls the item's onClick with the stored
 * context and returns Unit.
 */
package io.drasavia.ui.screens.home.compose;

import android.content.Context;

import io.drasavia.model.item.ElementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ElementClickAction implements Function0 {
    public final int kind;
    public final ElementItem item;
    public final Context context;

    public ElementClickAction(ElementItem item, Context context, int kind) {
        this.kind = kind;
        this.item = item;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so every kind value behaves alike, and a null item
        // throws here.
        switch (this.kind) {
            case 0:
                item.onClick(context);
                return Unit.INSTANCE;
            default:
                item.onClick(context);
                return Unit.INSTANCE;
        }
    }
}
