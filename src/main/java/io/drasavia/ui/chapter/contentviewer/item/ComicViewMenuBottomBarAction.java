/*
 * Wraps one of three static ComicViewMenuBottomBar handlers as a no-argument Kotlin function, so
 * the bar can hand these callbacks to code that expects a Function0.
 */
package io.drasavia.ui.chapter.contentviewer.item;

import kotlin.jvm.functions.Function0;

public final class ComicViewMenuBottomBarAction implements Function0 {
    public final ComicViewMenuBottomBar bar;
    public final int kind;

    public ComicViewMenuBottomBarAction(ComicViewMenuBottomBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComicViewMenuBottomBar.onBarOpenShowFloating(this.bar);
            case 1:
                return ComicViewMenuBottomBar.onBarCloseHideFloating(this.bar);
            // Any kind other than 0 or 1, negative values included, falls through to the
            // display-hide handler.
            default:
                return ComicViewMenuBottomBar.onDisplayHideFloating(this.bar);
        }
    }
}
