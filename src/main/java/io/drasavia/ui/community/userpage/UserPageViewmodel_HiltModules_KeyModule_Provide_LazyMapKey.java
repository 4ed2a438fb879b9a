/*
 * Same shape as the binds key holder: the view model's class name as a string key, plus a field of
 * its type set to null.
 */
package io.drasavia.ui.community.userpage;

public final class UserPageViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {

    public static String lazyClassKeyName = "io.drasavia.ui.community.userpage.UserPageViewmodel";

    static UserPageViewmodel keepFieldType = null;
}
