/*
 * Wraps a Context and a ContentItem as a no-argument callback that runs one click handler chosen
 * by kind and returns that handler's result. Two constructors accept the same pair in either order
 * and store it identically, so argument order at the call site does not change behaviour.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import io.drasavia.model.item.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Dispatcher for several Function0 content click helpers
// Kinds: 0 -> ContentHomeScreenKt.onContentItemClick, 1 -> onContentItemAction, 2 -> onContentItemEvent,
//        3 -> onContentItemMenu, otherwise ContentItem.onClick
public final class ContentClickAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ContentItem item;

    public ContentClickAction(Context did, ContentItem dKey, int kind) {
        this.kind = kind; this.context = did; this.item = dKey;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 3 each pass context first and the item second to their handler.
        switch (kind) {
            case 0: return ContentHomeScreenKt.onContentItemClick(
                    context, this.item);
            case 1: {
                ContentItem did = this.item;
                return ContentHomeScreenKt.onContentItemAction(
                        context, did);
            }
            case 2: {
                ContentItem did = this.item;
                return ContentHomeScreenKt.onContentItemEvent(
                        context, did);
            }
            case 3: {
                ContentItem did = this.item;
                return ContentHomeScreenKt.onContentItemMenu(
                        context, did);
            }
            // Negative kinds and kinds of 4 and up end here; onClick receives the context and null
            // as its second argument, and Unit.INSTANCE is returned because Function0 must yield a
            // value.
            default:
                this.item.onClick(context, null);
                return Unit.INSTANCE;
        }
    }

    public ContentClickAction(ContentItem did, Context dKey, int kind) {
        this.kind = kind; this.item = did; this.context = dKey;
    }
}
