/*
 * Holds ComicListDetailViewModel's fully qualified class name as a string key, next to a static
 * field typed with that class.
 */
package io.drasavia.ui.community.comicListDetail;

public final class ComicListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel";

  static ComicListDetailViewModel keepFieldType;
}
