/*
 * Keeps MyListCommentViewModel's fully qualified name as a string key, plus a null field of that
 * type.
 */
package io.drasavia.ui.screens.mylist.comment;

public final class MyListCommentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static MyListCommentViewModel keepFieldType = null;
    public static String lazyClassKeyName = "io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel";
}
