/*
 * Turns MagazineViewMenuBar's next- and previous-chapter handlers into one-argument Kotlin
 * functions that carry a fixed ChapterItem and receive the clicked LinearLayout.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import android.widget.LinearLayout;

import io.drasavia.model.item.ChapterItem;

import kotlin.jvm.functions.Function1;

public final class MagazineViewMenuBarItemAction implements Function1 {
    public final MagazineViewMenuBar bar;
    public final ChapterItem item;
    public final int kind;

    public MagazineViewMenuBarItemAction(ChapterItem item, MagazineViewMenuBar bar, int kind) {
        this.kind = kind;
        this.item = item;
        this.bar = bar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The captured item is passed first on every invoke. Kind 0 means next, and any other kind
        // means previous.
        switch (this.kind) {
            case 0:
                return MagazineViewMenuBar.onNextChapterClick(this.item, this.bar, (LinearLayout) obj);
            default:
                return MagazineViewMenuBar.onPrevChapterClick(this.item, this.bar, (LinearLayout) obj);
        }
    }
}
