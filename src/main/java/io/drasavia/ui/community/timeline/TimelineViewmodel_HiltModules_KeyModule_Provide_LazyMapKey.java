/*
 * Holds the same class-name string key and typed field as the binds-module key holder, here for
 * the key module's provide binding.
 */
package io.drasavia.ui.community.timeline;

public final class TimelineViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
    static TimelineViewmodel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.community.timeline.TimelineViewmodel";
}
