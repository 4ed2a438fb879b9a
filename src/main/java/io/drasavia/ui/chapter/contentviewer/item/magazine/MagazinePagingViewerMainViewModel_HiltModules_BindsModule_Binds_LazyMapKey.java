/*
 * Holds the view model's fully qualified class name as a string key, with a static field typed as
 * that class.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

public final class MagazinePagingViewerMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel";
    static MagazinePagingViewerMainViewModel keepFieldType;
}
