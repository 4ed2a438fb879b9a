/*
 * Builds the argument Bundle for the comment history screen from an optional author and an account
 * flag, under the keys authorItem and is_from_account.
 */
package io.drasavia.ui.comment.history;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import io.drasavia.model.AuthorItem;

import kotlin.TuplesKt;

public final class CommentHistoryArguments {
    public static Bundle createArguments$default(CommentHistoryArguments commentHistoryArguments, AuthorItem authorItem, boolean isFromAccount, int defaultsMask) {
        // Bit 1 of defaultsMask replaces authorItem with null and bit 2 replaces isFromAccount
        // with false, whatever was passed. For example, a mask of 3 yields a null author and a
        // false flag.
        if ((defaultsMask & 1) != 0) {
            authorItem = null;
        }
        if ((defaultsMask & 2) != 0) {
            isFromAccount = false;
        }
        commentHistoryArguments.getClass();
        return BundleKt.bundleOf(TuplesKt.to("authorItem", authorItem), TuplesKt.to("is_from_account", Boolean.valueOf(isFromAccount)));
    }
}
