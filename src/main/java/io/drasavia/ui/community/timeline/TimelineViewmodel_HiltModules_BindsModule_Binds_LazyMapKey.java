/*
 * Stores TimelineViewmodel's fully qualified name as a string key, alongside a static field typed
 * as that class.
 */
package io.drasavia.ui.community.timeline;

public final class TimelineViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
    static TimelineViewmodel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.community.timeline.TimelineViewmodel";
}
