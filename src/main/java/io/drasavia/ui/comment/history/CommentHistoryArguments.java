package io.drasavia.ui.comment.history;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import io.drasavia.model.AuthorItem;

import kotlin.TuplesKt;

public final class CommentHistoryArguments {
    /**
     * Bit 1 of the mask means no author was given and bit 2 means the flag was omitted, so callers
     * get null and false as defaults.
     */
    public static Bundle createArguments$default(CommentHistoryArguments commentHistoryArguments, AuthorItem authorItem, boolean z10, int i10) {
        if ((i10 & 1) != 0) {
            authorItem = null;
        }
        if ((i10 & 2) != 0) {
            z10 = false;
        }
        commentHistoryArguments.getClass();
        return BundleKt.bundleOf(TuplesKt.to("authorItem", authorItem), TuplesKt.to("is_from_account", Boolean.valueOf(z10)));
    }
}
