package io.drasavia.ui.screens.preview;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface ComicPreviewActivity_GeneratedInjector {
  /**
   * Takes the activity whose fields are to be injected.
   */
  void injectComicPreviewActivity(ComicPreviewActivity comicPreviewActivity);
}
