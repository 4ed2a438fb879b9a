/*
 * Keeps the view model's qualified class name as a string key for the key module, plus a static
 * field typed as that class.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

public final class MagazinePagingViewerMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel";
    static MagazinePagingViewerMainViewModel keepFieldType;
}
