/*
 * Declares the single method Hilt's component implements to inject dependencies into a
 * ComicListDetailFragment.
 */
package io.drasavia.ui.community.comicListDetail;

public interface ComicListDetailFragment_GeneratedInjector {
  void injectComicListDetailFragment(ComicListDetailFragment comicListDetailFragment);
}
