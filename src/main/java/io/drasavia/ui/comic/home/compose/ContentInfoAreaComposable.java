/*
 * Captures the arguments of a vertical divider composable so it can be recomposed later as a
 * Composer-and-int function. Every call forwards the same stored long, alpha and two flag ints to
 * commonVerticalDividerRecompose, together with the current Composer and the unboxed Integer.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentInfoAreaComposable implements Function2 {
    public final long timeMillis;
    public final float alpha;
    public final int startFlags;
    public final int endFlags;

    public ContentInfoAreaComposable(int startFlags, int endFlags, float alpha, long timeMillis) {
        this.timeMillis = timeMillis;
        this.alpha = alpha;
        this.startFlags = startFlags;
        this.endFlags = endFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ContentInfoAreaKt.commonVerticalDividerRecompose(timeMillis, alpha, startFlags, endFlags, (Composer) p1, ((Integer) p2).intValue());
    }
}
