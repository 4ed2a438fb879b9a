/*
 * Routes one of two ComicViewTailLayout handlers through a one-argument Kotlin function: kind 0
 * takes an ElementItem for the read-later action, and any other kind takes a DefaultModel for the
 * report toast.
 */
package io.drasavia.ui.chapter.contentviewer.item;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.item.ElementItem;

import kotlin.jvm.functions.Function1;

public final class ComicViewTailLayoutAction implements Function1 {
    public final ComicViewTailLayout layout;
    public final int kind;
    public ComicViewTailLayoutAction(ComicViewTailLayout comicViewTailLayout, int kind) {
        this.kind = kind;
        this.layout = comicViewTailLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's type depends on kind, so a caller must pair each kind with the matching
        // value or the cast fails.
        switch (this.kind) {
            case 0:
                return ComicViewTailLayout.onReadLaterClick(this.layout, (ElementItem) obj);
            default:
                return ComicViewTailLayout.showReportToast(this.layout, (DefaultModel) obj);
        }
    }
}
