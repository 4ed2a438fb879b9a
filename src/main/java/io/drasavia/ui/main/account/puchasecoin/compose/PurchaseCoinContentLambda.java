/*
 * Compose content callback that draws one purchase-coin cell, in either the regular or the newbie
 * layout chosen by variant, from the captured item and sales view model. changed holds flags
 * captured when the lambda was built and is passed next to the flags Compose supplies in p2.
 */
package io.drasavia.ui.main.account.puchasecoin.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.model.PurchaseItem;
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Compose content callback for the purchase-coin cell views.
 */
public final class PurchaseCoinContentLambda implements Function2 {
    public final int variant;
    public final PurchaseItem item;
    public final SalesCoinViewModel viewModel;
    public final int changed;

    public PurchaseCoinContentLambda(PurchaseItem item, SalesCoinViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p1 must be the Composer and p2 a boxed Integer. A null p2 throws when intValue
                // is called.
                return PurchaseCoinMainComposeViewKt.renderCellItemView(this.item, this.viewModel, this.changed, (Composer) p1, ((Integer) p2).intValue());
            // Every variant except 0 draws the newbie cell.
            default:
                return PurchaseCoinMainComposeViewKt.renderNewbieCellItemView(this.item, this.viewModel, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
