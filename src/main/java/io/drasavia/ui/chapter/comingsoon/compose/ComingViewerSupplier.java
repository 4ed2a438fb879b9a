/*
 * Zero-argument callbacks over one stored object: kinds 0 to 2 close an Activity through three
 * separate finish helpers, and any other kind reads a value from a LazyListState.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import android.app.Activity;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ComingViewerSupplier implements Function0 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final Object target;

    /**
     * target must be an Activity for kinds 0 to 2 and a LazyListState otherwise; invoke casts it
     * without checking.
     */
    public ComingViewerSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComingViewerAppKt.finishErrorActivity((Activity) this.target);
            case 1:
                return ComingViewerAppKt.finishViewerActivity((Activity) this.target);
            case 2:
                return ComingViewerAppKt.finishComingBarActivity((Activity) this.target);
            default:
                return ComingViewerAppKt.readLazyListState((LazyListState) this.target);
        }
    }
}
