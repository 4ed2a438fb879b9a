/*
 * Click handler for a purchase-coin cell. The constructor captures the context, the sales view
 * model, the item and the current activity, and invoke passes all four, in that order, to either
 * the regular cell handler or the newbie handler. All fields are final, so each click reuses the
 * item the lambda was built with and stays bound to that cell.
 */
package io.drasavia.ui.main.account.puchasecoin.compose;

import android.app.Activity;
import android.content.Context;

import io.drasavia.model.PurchaseItem;
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Click action of a purchase-coin cell button.
 */
public final class PurchaseCoinActionLambda implements Function0 {
    public final int variant;
    public final Context context;
    public final SalesCoinViewModel viewModel;
    public final PurchaseItem item;
    /**
     * Captured once at construction and not looked up again when the click runs.
     */
    public final Activity currentActivity;

    public PurchaseCoinActionLambda(Context context, SalesCoinViewModel viewModel, PurchaseItem item, Activity currentActivity, int variant) {
        this.variant = variant;
        this.context = context;
        this.viewModel = viewModel;
        this.item = item;
        this.currentActivity = currentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Context context = this.context;
                SalesCoinViewModel viewModel = this.viewModel;
                PurchaseItem item = this.item;
                Activity currentActivity = this.currentActivity;
                // Returns the handler's result as it is, so the caller sees whatever
                // onCellItemButtonClick produces.
                return PurchaseCoinMainComposeViewKt.onCellItemButtonClick(context, viewModel, item, currentActivity);
            }
            // Every variant other than 0 takes the newbie-offer path.
            default: {
                Context context2 = this.context;
                SalesCoinViewModel viewModel2 = this.viewModel;
                PurchaseItem item2 = this.item;
                Activity currentActivity2 = this.currentActivity;
                return PurchaseCoinMainComposeViewKt.onNewbieButtonClick(context2, viewModel2, item2, currentActivity2);
            }
        }
    }
}
