/*
 * Turns a string callback into a call that also carries a fixed ContentItem and Context, with kind
 * choosing among three handlers. Each branch casts the incoming argument to String and passes the
 * item, the context and that string in the same order.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

// Dispatcher for several Function1 string handlers capturing a ContentItem and Context
// Kinds: 0 -> ContentHomeScreenKt.handleContentLink, 1 -> ContentInfoBottomSheetKt.handleBottomSheetLink,
//        2 -> ContentInfoBottomSheetKt.handleBottomSheetAction
public final class ContentStringAction implements Function1 {
    public final int kind;
    public final ContentItem item;
    public final Context context;

    public ContentStringAction(ContentItem item, Context context, int kind) {
        this.kind = kind;
        this.item = item;
        this.context = context;
    }

    @Override
    public Object invoke(Object arg0) {
        switch (kind) {
            case 0: {
                // The local copy holds the same reference as the field, so it does not change what
                // is passed.
                Context context = this.context;
                // A null argument passes through as a null String, because casting null never
                // throws; a non-String argument throws ClassCastException.
                String str = (String) arg0;
                return ContentHomeScreenKt.handleContentLink(item, context, str);
            }
            case 1: {
                Context context = this.context;
                String str = (String) arg0;
                return ContentInfoBottomSheetKt.handleBottomSheetLink(item, context, str);
            }
            // Covers every kind except 0 and 1.
            default: {
                Context context = this.context;
                String str = (String) arg0;
                return ContentInfoBottomSheetKt.handleBottomSheetAction(item, context, str);
            }
        }
    }
}
