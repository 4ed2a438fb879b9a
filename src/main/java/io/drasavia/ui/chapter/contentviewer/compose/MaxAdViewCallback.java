/*
 * Routes a single Function1 entry point to one of three ad view helpers in
 * MaxAdViewComposableViewModelKt, picking by the kind fixed at construction and passing the held
 * MaxAdView along with the argument.
 */
package io.drasavia.ui.chapter.contentviewer.compose;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import com.applovin.mediation.ads.MaxAdView;

import kotlin.jvm.functions.Function1;

// One of several MaxAdView callbacks, chosen by kind.
public final class MaxAdViewCallback implements Function1 {
    public final int kind;
    public final MaxAdView adView;

    public MaxAdViewCallback(MaxAdView maxAdView, int kind) {
        this.kind = kind;
        this.adView = maxAdView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MaxAdView maxAdView = this.adView;
        // Kinds 0 and 1 expect a Context argument, and any other kind expects a
        // DisposableEffectScope, so an argument of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0:
                return MaxAdViewComposableViewModelKt.createAdView(maxAdView, (Context) obj);
            case 1:
                return MaxAdViewComposableViewModelKt.attachAdView(maxAdView, (Context) obj);
            default:
                return MaxAdViewComposableViewModelKt.disposeAdView(maxAdView, (DisposableEffectScope) obj);
        }
    }
}
