/*
 * Binds a ComicViewMenuTopBar, the ContentItem it shows and a Context into a one-argument Kotlin
 * function. The function forwards a DefaultModel result to the bar's unsubscribe-success or
 * subscribe-success handler.
 */
package io.drasavia.ui.chapter.contentviewer.item;

import android.content.Context;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

public final class ComicViewMenuTopBarAction implements Function1 {
    public final ComicViewMenuTopBar bar;
    public final Context context;
    public final ContentItem item;
    public final int kind;

    /**
     * The constructor takes item before context, and the handlers take them in that same order
     * after the bar. All three references are final for the life of the action.
     */
    public ComicViewMenuTopBarAction(ComicViewMenuTopBar bar, ContentItem item, Context context, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.item = item;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComicViewMenuTopBar.onUnsubscribeSuccess(this.bar, this.item, this.context, (DefaultModel) obj);
            // Any kind other than 0 is treated as a subscribe result.
            default:
                return ComicViewMenuTopBar.onSubscribeSuccess(this.bar, this.item, this.context, (DefaultModel) obj);
        }
    }
}
