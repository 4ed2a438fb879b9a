/*
 * Lets a Compose slot lambda that takes a Composer and an int call one of two static content
 * builders on a gift history fragment. Kind 0 gives the top bar, and any other kind gives the
 * scaffold body.
 */
package io.drasavia.ui.main.inbox;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Forwards a composable call to the fragment content selected by kind.
public final class GiftHistoryComposeDispatcher implements Function2 {
    public final int kind;
    public final GiftHistoryFragment fragment;

    public GiftHistoryComposeDispatcher(GiftHistoryFragment giftHistoryFragment, int i) {
        this.kind = i;
        this.fragment = giftHistoryFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The boxed int is unboxed and passed on unchanged.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return GiftHistoryFragment.topBarContent(this.fragment, composer, intValue);
            default:
                return GiftHistoryFragment.scaffoldContent(this.fragment, composer, intValue);
        }
    }
}
