/*
 * Exposes four MagazineViewMenuBar click handlers (back, vertical-toggle, toc and orientation) as
 * one-argument Kotlin functions. kind chooses the handler, and the clicked view is passed through.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class MagazineViewMenuBarAction implements Function1 {
    public final MagazineViewMenuBar bar;
    public final int kind;

    public MagazineViewMenuBarAction(MagazineViewMenuBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 1 expects a LinearLayout and the others expect an ImageView. Any kind above 2 or
        // below 0 selects the orientation handler.
        switch (this.kind) {
            case 0:
                return MagazineViewMenuBar.onBackClick(this.bar, (ImageView) obj);
            case 1:
                return MagazineViewMenuBar.onVerticalToggleClick(this.bar, (LinearLayout) obj);
            case 2:
                return MagazineViewMenuBar.onTocClick(this.bar, (ImageView) obj);
            default:
                return MagazineViewMenuBar.onOrientationClick(this.bar, (ImageView) obj);
        }
    }
}
