/*
 * A Kotlin-style no-argument callback that forwards the captured context to the banner's click
 * handler and then calls onDismiss with false. It returns Unit.INSTANCE, so it can be passed
 * wherever a () -> Unit function is expected.
 */
package io.drasavia.ui.common.compose;

import android.content.Context;

import io.drasavia.model.item.BannerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BannerClickAction implements Function0 {
    public final BannerItem banner;
    public final Context context;
    public final Function1 onDismiss;
    // Both variants open the banner and dismiss the popup.
    public final int variant;
    public BannerClickAction(BannerItem banner, Context context, Function1 onDismiss, int variant) {
        this.variant = variant;
        this.banner = banner;
        this.context = context;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0 takes the default branch, which makes the same two calls in the
        // same order.
        switch (variant) {
            case 0:
                // The banner's click handling runs first and dismissal second, so onDismiss only
                // runs after onClick returns normally.
                this.banner.onClick(this.context);
                this.onDismiss.invoke(false);
                return Unit.INSTANCE;
            default:
                this.banner.onClick(this.context);
                this.onDismiss.invoke(false);
                return Unit.INSTANCE;
        }
    }
}
