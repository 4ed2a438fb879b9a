/*
 * Serves two unrelated one-argument callbacks from one class: applying a gift response to the view
 * model, and adding gift rows to a lazy list. The stored data is a GiftHistoryViewModel for kind 0
 * and GiftData for any other kind.
 */
package io.drasavia.ui.main.inbox;

import androidx.compose.foundation.lazy.LazyListScope;

import io.drasavia.model.GiftData;
import io.drasavia.model.GiftModel;

import kotlin.jvm.functions.Function1;

// Forwards to the gift history response handler or list builder selected by kind.
public final class GiftHistoryLazyDispatcher implements Function1 {
    public final int kind;
    public final Object data;

    public GiftHistoryLazyDispatcher(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GiftHistoryViewModel$getGiftHistory$1.applyGiftResponse((GiftHistoryViewModel) this.data, (GiftModel) obj);
            default:
                // Here the argument is the LazyListScope that receives the items.
                return GiftHistoryFragmentKt.giftHistoryItems((GiftData) this.data, (LazyListScope) obj);
        }
    }
}
