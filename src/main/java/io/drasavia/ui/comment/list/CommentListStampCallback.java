/*
 * Callback into CommentListViewModel whose variant picks the action: variant 0 stores a selected
 * stamp id, and any other variant records stamp image URLs.
 */
package io.drasavia.ui.comment.list;

import io.drasavia.model.StampItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentListStampCallback implements Function1 {
    public final int variant;
    public final CommentListViewModel viewModel;

    public CommentListStampCallback(CommentListViewModel commentListViewModel, int i) {
        this.variant = i;
        this.viewModel = commentListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument may be any Number and is widened to long, so an Integer id of 7 is
                // stored as 7L.
                this.viewModel.selectedStamp.setValue(Long.valueOf(((Number) obj).longValue()));
                return Unit.INSTANCE;

            default:
                List<StampItem> list = (List) obj;
                // A null list is ignored; each stamp's image URL is put under its id, so for a
                // repeated id the last URL wins.
                if (list != null) {
                    for (StampItem stamp : list) {
                        this.viewModel.loadedPages.put(stamp.getId(), stamp.getImageUrl());
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
