/*
 * Pairs a Function1 handler with a ContentItem. On invoke it passes both to one of three functions
 * chosen by kind: invokeWithItem for 0, toggleItemSelection for 1 and applyItemSelection for any
 * other value.
 */
package io.drasavia.ui.comic.home.compose;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatcher for several Function0 helpers passing a ContentItem to a handler
// Kinds: 0 -> ContentHomeScreenKt.invokeWithItem, 1 -> MyListSelectScreenKt.toggleItemSelection,
//        2 -> MyListSelectScreenKt.applyItemSelection
public final class SelectActionThunk implements Function0 {
    public final int kind;
    public final Function1 handler;
    public final ContentItem item;

    public SelectActionThunk(Function1 did, ContentItem dKey, int kind) {
        this.kind = kind; this.handler = did; this.item = dKey;
    }

    @Override
    public Object invoke() {
        // The handler and the item are captured once, so every invoke of the same instance acts on
        // the same item.
        switch (kind) {
            case 0: return ContentHomeScreenKt.invokeWithItem(
                    handler, item);
            case 1: return MyListSelectScreenKt.toggleItemSelection(
                    handler, item);
            default: return MyListSelectScreenKt.applyItemSelection(
                    handler, item);
        }
    }
}
