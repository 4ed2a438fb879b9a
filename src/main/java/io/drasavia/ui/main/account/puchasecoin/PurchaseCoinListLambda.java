/*
 * Gives PurchaseCoinListFragment content callbacks for Compose. Variant 0 draws the scaffold and
 * any other variant draws the app bar. Each receives the captured fragment, the composer and the
 * changed flags.
 */
package io.drasavia.ui.main.account.puchasecoin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Compose content callback for {@link PurchaseCoinListFragment}.
 */
public final class PurchaseCoinListLambda implements Function2 {
    public final int variant;
    public final PurchaseCoinListFragment fragment;

    public PurchaseCoinListLambda(PurchaseCoinListFragment frag, int variant) {
        this.variant = variant;
        this.fragment = frag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // intValue unboxes the flags that Compose passes as an Integer, so a null p2
                // throws NullPointerException.
                return PurchaseCoinListFragment.renderScaffold(this.fragment, (Composer) p1, ((Integer) p2).intValue());
            default:
                return PurchaseCoinListFragment.renderAppBar(this.fragment, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
