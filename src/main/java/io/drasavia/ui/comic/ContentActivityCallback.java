/*
 * Adapts three ContentActivity handlers to a one-argument Kotlin function, picking one by the kind
 * fixed at construction and passing the argument through.
 */
package io.drasavia.ui.comic;

import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

public final class ContentActivityCallback implements Function1 {
    public final int kind;
    public final ContentActivity activity;

    public ContentActivityCallback(ContentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: return ContentActivity.reloadContent(activity, obj);
            case 1: return ContentActivity.openScheme(activity, obj);
            // Any kind other than 0 or 1 lands here, so a non-ContentItem argument throws
            // ClassCastException.
            default: return ContentActivity.onUnlockAllClick(activity, (ContentItem) obj);
        }
    }
}
