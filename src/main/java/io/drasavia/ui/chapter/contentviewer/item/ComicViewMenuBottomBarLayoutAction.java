/*
 * Wraps ComicViewMenuBottomBar's next- and previous-chapter click handlers as a one-argument
 * Kotlin function that receives the clicked LinearLayout.
 */
package io.drasavia.ui.chapter.contentviewer.item;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class ComicViewMenuBottomBarLayoutAction implements Function1 {
    public final ComicViewMenuBottomBar bar;
    public final int kind;

    public ComicViewMenuBottomBarLayoutAction(ComicViewMenuBottomBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast unchecked, so a value of another type throws
                // ClassCastException before the handler runs.
                return ComicViewMenuBottomBar.onNextChapterClick(this.bar, (LinearLayout) obj);
            // Every kind except 0 selects the previous-chapter handler.
            default:
                return ComicViewMenuBottomBar.onPreviousChapterClick(this.bar, (LinearLayout) obj);
        }
    }
}
