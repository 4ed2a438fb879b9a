/*
 * Holds UserPageViewmodel's fully qualified class name as a string key, plus a field of that type
 * set to null.
 */
package io.drasavia.ui.community.userpage;

public final class UserPageViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String lazyClassKeyName = "io.drasavia.ui.community.userpage.UserPageViewmodel";

    static UserPageViewmodel keepFieldType = null;
}
