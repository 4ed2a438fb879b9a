/*
 * Function0 adapter binding a MagazinePagingViewerMainFragment and a File, so a file-based step
 * can run later with both already captured.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import java.io.File;

import kotlin.jvm.functions.Function0;

// File based task of the magazine viewer, chosen by kind.
public final class MagazineFileLoader implements Function0 {
    public final int kind;
    public final MagazinePagingViewerMainFragment fragment;
    public final File file;

    public MagazineFileLoader(MagazinePagingViewerMainFragment magazinePagingViewerMainFragment, File file, int kind) {
        this.kind = kind;
        this.fragment = magazinePagingViewerMainFragment;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        File file = this.file;
        MagazinePagingViewerMainFragment magazinePagingViewerMainFragment = this.fragment;
        // Kind 0 hands the file to the EPUB load path that publishes parsed OPF data; any other
        // kind reads navigation from the same file through the fragment.
        switch (kind) {
            case 0:
                return MagazinePagingViewerMainFragment$epubLoadData$1.publishParsedOpfData(magazinePagingViewerMainFragment, file);
            default:
                return MagazinePagingViewerMainFragment.loadNavFromFile(magazinePagingViewerMainFragment, file);
        }
    }
}
