/*
 * Bundles a MagazineViewerTailLayout with a path, index and count, so that either a loaded
 * CategoryModel or a clicked TextView reaches the matching layout handler through one Kotlin
 * Function1.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import android.widget.TextView;

import io.drasavia.model.CategoryModel;

import kotlin.jvm.functions.Function1;

public final class MagazineViewerTailLayoutAction implements Function1 {
    public final int count;
    public final int index;
    public final MagazineViewerTailLayout layout;
    public final String path;
    public final int kind;

    /**
     * path, index and count are captured once and reach both handlers in that order, after the
     * layout.
     */
    public MagazineViewerTailLayoutAction(MagazineViewerTailLayout magazineViewerTailLayout, String path, int index, int count, int kind) {
        this.kind = kind;
        this.layout = magazineViewerTailLayout;
        this.path = path;
        this.index = index;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MagazineViewerTailLayout.onCategoryLoaded(this.layout, this.path, this.index, this.count, (CategoryModel) obj);
            // Any kind other than 0 treats the argument as the clicked report TextView.
            default:
                return MagazineViewerTailLayout.onReportClick(this.layout, this.path, this.index, this.count, (TextView) obj);
        }
    }
}
