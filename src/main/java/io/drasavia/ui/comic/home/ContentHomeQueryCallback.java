/*
 * Routes error reports from ContentHomeViewModel queries, passed as a String, an Integer and a
 * String, to the list-content or content error handler according to kind.
 */
package io.drasavia.ui.comic.home;

import kotlin.jvm.functions.Function3;

public final class ContentHomeQueryCallback implements Function3 {
    public final int kind;
    public final ContentHomeViewModel viewModel;

    public ContentHomeQueryCallback(ContentHomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            // Only kind 0 reaches onContentError, and every other kind is treated as a
            // list-content failure.
            default: return ContentHomeViewModel$getListContent$1.onListContentError(viewModel, (String) p1, ((Integer) p2).intValue(), (String) p3);
            case 0: return ContentHomeViewModel$getContent$1.onContentError(viewModel, (String) p1, ((Integer) p2).intValue(), (String) p3);
        }
    }
}
