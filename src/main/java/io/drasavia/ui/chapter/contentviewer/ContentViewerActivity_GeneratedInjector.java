/*
 * Declares the method that the activity's component exposes so that Hilt_ContentViewerActivity can
 * fill a ContentViewerActivity's members.
 */
package io.drasavia.ui.chapter.contentviewer;

public interface ContentViewerActivity_GeneratedInjector {
    void injectContentViewerActivity(ContentViewerActivity contentViewerActivity);
}
