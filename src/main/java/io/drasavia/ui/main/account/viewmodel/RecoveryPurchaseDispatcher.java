/*
 * Turns a one-argument Kotlin callback carrying a PurchaseModel into a static call on a recovery
 * or sales coin handler. The two untyped fields change meaning with kind, so the caller must pass
 * values that match the kind, or the casts in invoke throw.
 */
package io.drasavia.ui.main.account.viewmodel;

import io.drasavia.model.PurchaseModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Forwards a purchase result to the recovery or sales coin handler selected by kind.
public final class RecoveryPurchaseDispatcher implements Function1 {
    public final Object first;
    public final int kind;
    public final Object second;

    public RecoveryPurchaseDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PurchaseModel purchaseModel = (PurchaseModel) obj;
        switch (i) {
            case 0:
                // For kind 0, first is the coroutine scope and second is the RecoveryViewModel.
                RecoveryViewModel recoveryViewModel = (RecoveryViewModel) this.second;
                return RecoveryViewModel$getData$1.onRecoveryResult((CoroutineScope) this.first, recoveryViewModel, purchaseModel);
            default:
                // For any other kind, first is the SalesCoinViewModel and second is a List.
                List list = (List) this.second;
                return SalesCoinViewModel.onSalesCoinLoaded((SalesCoinViewModel) this.first, list, (PurchaseModel) obj);
        }
    }
}
