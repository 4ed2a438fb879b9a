/*
 * Wraps four MagazineViewMenuBar handlers that need a Context as one-argument Kotlin functions.
 * The subscribe and comment clicks take the clicked view, while the unsubscribed and subscribed
 * callbacks take a DefaultModel result.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class MagazineViewMenuBarContextAction implements Function1 {
    public final MagazineViewMenuBar bar;
    public final Context context;
    public final int kind;

    /**
     * The two-argument form fixes kind at 1, the comment-click handler, and takes the context
     * first.
     */
    public MagazineViewMenuBarContextAction(Context context, MagazineViewMenuBar bar) {
        this.kind = 1;
        this.context = context;
        this.bar = bar;
    }

    public MagazineViewMenuBarContextAction(MagazineViewMenuBar bar, Context context, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MagazineViewMenuBar.onSubscribeClick(this.bar, this.context, (ImageView) obj);
            case 1:
                // This handler takes the context before the bar, unlike the other three.
                return MagazineViewMenuBar.onCommentClick(this.context, this.bar, (LinearLayout) obj);
            case 2:
                return MagazineViewMenuBar.onUnsubscribed(this.bar, this.context, (DefaultModel) obj);
            // Every kind other than 0, 1 and 2 is handled as a subscribed result.
            default:
                return MagazineViewMenuBar.onSubscribed(this.bar, this.context, (DefaultModel) obj);
        }
    }
}
