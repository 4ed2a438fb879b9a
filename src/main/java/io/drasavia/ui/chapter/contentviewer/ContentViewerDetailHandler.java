/*
 * Bundles a coroutine scope and the activity so that an error callback taking a url, an int code
 * and a message can reach ContentViewerActivity.onDetailError.
 */
package io.drasavia.ui.chapter.contentviewer;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ContentViewerDetailHandler implements Function3 {
    public final CoroutineScope scope;
    public final ContentViewerActivity activity;

    public ContentViewerDetailHandler(ContentViewerActivity contentViewerActivity, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.activity = contentViewerActivity;
    }

    @Override
    public final Object invoke(Object url, Object code, Object msg) {
        // The scope goes ahead of the activity, matching onDetailError's parameter order; a null
        // code fails on unboxing.
        return ContentViewerActivity.onDetailError(this.scope, this.activity, (String) url, ((Integer) code).intValue(), (String) msg);
    }
}
