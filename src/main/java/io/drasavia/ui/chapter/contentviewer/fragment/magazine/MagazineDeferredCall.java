/*
 * Function0 adapter for deferred actions of the magazine viewer: it holds one target object and,
 * when invoked, casts it and runs the static helper chosen by kind.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar;

import kotlin.jvm.functions.Function0;

// Deferred action of the magazine viewer, chosen by kind.
public final class MagazineDeferredCall implements Function0 {
    public final int kind;
    /**
     * Untyped because the needed type depends on kind: a MagazinePagingViewerMainFragment for
     * kinds 0 to 6, and a MagazineViewMenuBar for any other kind.
     */
    public final Object target;

    public MagazineDeferredCall(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0, 1 and 3 route to separate finishHostActivity helpers, one from each of the
            // two EPUB loading paths and one on the fragment itself. Passing the wrong target for
            // a kind throws ClassCastException when invoke runs, not at construction.
            case 0:
                return MagazinePagingViewerMainFragment$epubLoadData$1.finishHostActivity((MagazinePagingViewerMainFragment) target);
            case 1:
                return MagazinePagingViewerMainFragment$epubRootFilesDownload$1.finishHostActivity((MagazinePagingViewerMainFragment) target);
            case 2:
                return MagazinePagingViewerMainFragment.resetEventCheckFlag((MagazinePagingViewerMainFragment) target);
            case 3:
                return MagazinePagingViewerMainFragment.finishHostActivity((MagazinePagingViewerMainFragment) target);
            case 4:
                return MagazinePagingViewerMainFragment.goToNextChapterOnOverScroll((MagazinePagingViewerMainFragment) target);
            case 5:
                return MagazinePagingViewerMainFragment.syncNaviMenuAfterLoad((MagazinePagingViewerMainFragment) target);
            case 6:
                return MagazinePagingViewerMainFragment.applyNaviMenuState((MagazinePagingViewerMainFragment) target);
            default:
                return MagazinePagingViewerMainFragment$onViewCreated$1.showMenuBar((MagazineViewMenuBar) target);
        }
    }
}
