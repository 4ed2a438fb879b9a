/*
 * Injection entry point; Hilt_MagazinePagingViewerMainFragment casts its component to this type
 * and calls it once.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

public interface MagazinePagingViewerMainFragment_GeneratedInjector {
    void injectMagazinePagingViewerMainFragment(MagazinePagingViewerMainFragment magazinePagingViewerMainFragment);
}
