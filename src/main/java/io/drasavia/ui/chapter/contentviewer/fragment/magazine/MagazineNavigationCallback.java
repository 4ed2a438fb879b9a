/*
 * Function1 adapter that forwards results and table-of-contents selections to the magazine viewer
 * fragment or its table-of-contents sheet, chosen by kind. Each branch returns Unit whatever the
 * handler produces.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import androidx.fragment.app.Fragment;

import io.drasavia.epub.BaseEpubDatas;
import io.drasavia.model.DefaultModel;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Callback of the magazine viewer or its table of contents, chosen by kind.
public final class MagazineNavigationCallback implements Function1 {
    public final int kind;
    /**
     * Held as a plain Fragment because kinds 0 to 2 need a MagazinePagingViewerMainFragment while
     * any other kind needs a MagazineTocSheetDialog.
     */
    public final Fragment fragment;

    public MagazineNavigationCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument type depends on kind: 0 takes a DefaultModel, 1 a Pair, and 2 and the
        // default a BaseEpubDatas.Navi. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                MagazinePagingViewerMainFragment.onEventCheckResult((MagazinePagingViewerMainFragment) this.fragment, (DefaultModel) argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                MagazinePagingViewerMainFragment.onEpubPairLoaded((MagazinePagingViewerMainFragment) this.fragment, (Pair) argument);
                return kotlin.Unit.INSTANCE;
            case 2:
                MagazinePagingViewerMainFragment.onTocNaviSelected((MagazinePagingViewerMainFragment) this.fragment, (BaseEpubDatas.Navi) argument);
                return kotlin.Unit.INSTANCE;
            default:
                MagazineTocSheetDialog.onTocItemSelected((MagazineTocSheetDialog) this.fragment, (BaseEpubDatas.Navi) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
