/*
 * Declares one method that accepts a ComicPreviewActivity instance for injection.
 */
package io.drasavia.ui.screens.preview;

public interface ComicPreviewActivityInjector {
    void injectComicPreviewActivity(ComicPreviewActivity activity);
}
