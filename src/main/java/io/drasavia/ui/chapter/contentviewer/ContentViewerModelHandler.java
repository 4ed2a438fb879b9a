/*
 * Routes a one-argument result to ContentViewerActivity for two different calls. Kind 0 passes a
 * loaded DetailModel, with a stored coroutine scope, to onDetailLoaded. Kind 1 passes a
 * DefaultModel result, with a stored DetailModel, to onDetailActionResult. The constructor chosen
 * decides both kind and what payload holds.
 */
package io.drasavia.ui.chapter.contentviewer;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.DetailModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ContentViewerModelHandler implements Function1 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final ContentViewerActivity activity;
    /**
     * Holds a CoroutineScope for kind 0 and a DetailModel for kind 1.
     */
    public final Object payload;

    public ContentViewerModelHandler(ContentViewerActivity contentViewerActivity, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.payload = coroutineScope;
        this.activity = contentViewerActivity;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return ContentViewerActivity.onDetailLoaded((CoroutineScope) this.payload, this.activity, (DetailModel) argument);
            default:
                return ContentViewerActivity.onDetailActionResult(this.activity, (DetailModel) this.payload, (DefaultModel) argument);
        }
    }

    /**
     * This is the only constructor that sets kind 1, so it is the one path to
     * onDetailActionResult.
     */
    public ContentViewerModelHandler(ContentViewerActivity contentViewerActivity, DetailModel detailModel) {
        this.kind = 1;
        this.activity = contentViewerActivity;
        this.payload = detailModel;
    }
}
