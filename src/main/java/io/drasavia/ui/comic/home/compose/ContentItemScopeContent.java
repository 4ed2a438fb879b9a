/*
 * Captures a ContentItem and a Context and, when invoked with a scope, a Composer and change
 * flags, renders through one of two composables. Kind 0 expects a LazyItemScope and every other
 * kind expects a FlowRowScope. Both targets receive the same five arguments in the same order, so
 * only the scope type differs between the branches.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function3;

// Dispatcher for several Function3 content lambdas
// Kinds: 0 -> ContentHomeScreenKt.contentItemLazyContent (LazyItemScope),
//        1 -> ContentInfoBottomSheetKt.flowRowItemContent (FlowRowScope)
public final class ContentItemScopeContent implements Function3 {
    public final int kind;
    public final ContentItem item;
    public final Context context;

    public ContentItemScopeContent(ContentItem did, Context dKey, int kind) {
        this.kind = kind; this.item = did; this.context = dKey;
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (int) arg2;
                return ContentHomeScreenKt.contentItemLazyContent(
                        item, context, scope, composer, changedFlags);
            }
            // Passing a scope that is not a FlowRowScope to an instance of any kind other than 0
            // throws ClassCastException here.
            default: {
                FlowRowScope scope = (FlowRowScope) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (int) arg2;
                return ContentInfoBottomSheetKt.flowRowItemContent(
                        item, context, scope, composer, changedFlags);
            }
        }
    }
}
