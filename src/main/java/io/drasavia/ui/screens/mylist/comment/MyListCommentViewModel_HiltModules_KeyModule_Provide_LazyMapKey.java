/*
 * Holds the same class-name string key as the binds key, here for the KeyModule provide binding.
 */
package io.drasavia.ui.screens.mylist.comment;

public final class MyListCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static MyListCommentViewModel keepFieldType = null;
    public static String lazyClassKeyName = "io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel";
}
