/*
 * Routes either an ElementItem to MagazineViewerTailLayout's read-later handler or a DefaultModel
 * to its report-toast handler, chosen by kind, through one Kotlin Function1.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.item.ElementItem;

import kotlin.jvm.functions.Function1;

public final class MagazineViewerTailModelAction implements Function1 {
    public final MagazineViewerTailLayout layout;
    public final int kind;

    public MagazineViewerTailModelAction(MagazineViewerTailLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 reads the argument as an ElementItem. Every other kind casts it to
        // DefaultModel, so a mismatched pair fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return MagazineViewerTailLayout.onReadLaterClick(this.layout, (ElementItem) obj);
            default:
                return MagazineViewerTailLayout.showReportToast(this.layout, (DefaultModel) obj);
        }
    }
}
