/*
 * Wraps an element click as a no-argument callback. Invoking it calls onClick on the stored
 * ElementItem with the stored Context and returns Unit.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import io.drasavia.model.item.ElementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// lambdaId selects which click action is invoked
public final class ElementClickAction implements Function0 {
    /**
     * Every value, including those outside 0 to 2, leads to the same onClick call, so the id does
     * not change what runs.
     */
    public final int lambdaId;
    public final ElementItem element;
    public final Context context;

    public ElementClickAction(ElementItem elementItem, Context context, int lambdaId) {
        this.lambdaId = lambdaId;
        this.element = elementItem;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // The screen-level handler (RecommendArea's onClick) is the item's own onClick.
                this.element.onClick(this.context);
                // invoke must return an Object, so each branch returns Unit.INSTANCE after the
                // click.
                return Unit.INSTANCE;
            case 1:
                this.element.onClick(this.context);
                return Unit.INSTANCE;
            case 2:
                this.element.onClick(this.context);
                return Unit.INSTANCE;
            default:
                this.element.onClick(this.context);
                return Unit.INSTANCE;
        }
    }
}
