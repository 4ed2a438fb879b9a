/*
 * Supplies the row content of a purchase-coin button label. Compose calls it with the RowScope,
 * the composer and the changed flags, and variant picks the regular or the newbie label renderer.
 * Both renderers get the captured item first.
 */
package io.drasavia.ui.main.account.puchasecoin.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import io.drasavia.model.PurchaseItem;

import kotlin.jvm.functions.Function3;

/**
 * Row content of a purchase-coin cell button label.
 */
public final class PurchaseCoinRowLambda implements Function3 {
    public final int variant;
    public final PurchaseItem item;

    public PurchaseCoinRowLambda(PurchaseItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                // The argument order differs from the content lambdas: scope comes first, composer
                // second and flags third, and all three must have these types for the casts to
                // succeed.
                return PurchaseCoinMainComposeViewKt.renderCellItemButtonLabel(this.item, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return PurchaseCoinMainComposeViewKt.renderNewbieButtonLabel(this.item, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
