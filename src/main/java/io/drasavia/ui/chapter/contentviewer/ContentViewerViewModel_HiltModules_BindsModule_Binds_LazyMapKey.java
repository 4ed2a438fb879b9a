/*
 * Carries the view model's fully qualified class name as a string key, alongside a static field
 * typed as ContentViewerViewModel.
 */
package io.drasavia.ui.chapter.contentviewer;

public final class ContentViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel";

    static ContentViewerViewModel keepFieldType;
}
