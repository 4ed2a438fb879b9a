/*
 * Defers one call on a single captured target until the callback is invoked. The kind chooses
 * which function receives the target and what type it is cast to: PagerState,
 * ContentHomeViewModel, Context or MainInfoHeader.Badge.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;

import io.drasavia.ui.comic.home.ContentHomeViewModel;

import kotlin.jvm.functions.Function0;

// Dispatcher for several Function0 thunks
// Kinds: 0 -> ContentHomeScreenKt$ContentHomeScreen$7$1$1.currentPage
//        1 -> ContentHomeScreenKt.viewModelValue
//        2 -> ContentHomeScreenKt.readContextValue
//        3 -> ContentInfoAreaKt.invokeBadgeClickEvent
public final class ContentHomeThunk implements Function0 {
    public final int kind;
    /**
     * Kept untyped so one class can carry all four targets; the cast happens in invoke, so a
     * target that does not match its kind throws ClassCastException only then.
     */
    public final Object target;

    public ContentHomeThunk(Object did, int kind) {
        this.kind = kind;
        this.target = did;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return ContentHomeScreenKt$ContentHomeScreen$7$1$1.currentPage(
                    (PagerState) target);
            case 1: return ContentHomeScreenKt.viewModelValue(
                    (ContentHomeViewModel) target);
            case 2: return ContentHomeScreenKt.readContextValue(
                    (Context) target);
            // Any kind other than 0, 1 or 2 lands here and treats the target as a Badge.
            default: return ContentInfoAreaKt.invokeBadgeClickEvent(
                    (MainInfoHeader.Badge) target);
        }
    }
}
