/*
 * FrameLayout subclass that exposes a public composeView field; the constructor leaves it null for
 * callers to assign.
 */
package com.moloco.sdk.internal.publisher.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public final class NativeAdView extends FrameLayout {
    public ComposeView composeView;

    public NativeAdView(Context context) {
        super(context);
    }
}
