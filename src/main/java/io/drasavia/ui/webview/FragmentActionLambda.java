/*
 * Wraps a WebViewFragment and a selector as a Kotlin no-argument function, so the caller can put
 * off producing one of two fragment-supplied values until invoke runs.
 */
package io.drasavia.ui.webview;

import kotlin.jvm.functions.Function0;

public final class FragmentActionLambda implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ WebViewFragment fragment;

    public /* synthetic */ FragmentActionLambda(WebViewFragment webViewFragment, int i7) {
        this.index = i7;
        this.fragment = webViewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 picks provideLazyValue, and every other index, negative ones included, falls
        // through to provideOtherLazyValue.
        switch (this.index) {
            case 0:
                return WebViewFragment.provideLazyValue(this.fragment);
            default:
                return WebViewFragment.provideOtherLazyValue(this.fragment);
        }
    }
}
