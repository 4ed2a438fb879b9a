/*
 * Turns five argument-less activity actions into Function0 callbacks, picking close, reload, open
 * menu, show unlock or hide unlock by kind.
 */
package io.drasavia.ui.chapter.contentviewer;

import kotlin.jvm.functions.Function0;

public final class ContentViewerSupplier implements Function0 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final ContentViewerActivity activity;

    public ContentViewerSupplier(ContentViewerActivity contentViewerActivity, int kind) {
        this.kind = kind;
        this.activity = contentViewerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContentViewerActivity.onCloseViewer(this.activity);
            case 1:
                return ContentViewerActivity.onReloadViewer(this.activity);
            case 2:
                return ContentViewerActivity.onOpenMenu(this.activity);
            case 3:
                return ContentViewerActivity.onShowUnlock(this.activity);
            // Kind 4 and any other value outside 0 to 3 all hide the unlock view.
            default:
                return ContentViewerActivity.onHideUnlock(this.activity);
        }
    }
}
