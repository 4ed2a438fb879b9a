/*
 * Adapts four ContentActivity handlers to a two-argument Kotlin function, chosen by the kind
 * stored with the activity. Kind 0 renders the content screen from a Composer and an int, while
 * kinds 1 and 2 handle a content and chapter pair.
 */
package io.drasavia.ui.comic;

import androidx.compose.runtime.Composer;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function2;

public final class ContentActivityPairCallback implements Function2 {
    public final int kind;
    public final ContentActivity activity;

    public ContentActivityPairCallback(ContentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return ContentActivity.ContentScreen(activity, (Composer) p1, ((Integer) p2).intValue());
            case 1: return ContentActivity.onReadFreeNowClick(activity, (ContentItem) p1, (ChapterItem) p2);
            case 2: return ContentActivity.onTrialClick(activity, (ContentItem) p1, (ChapterItem) p2);
            // Every other kind reports an error, so p1 must be an Integer code and p2 a String
            // message, or the casts throw.
            default: return ContentActivity.onErrorHandle(activity, ((Integer) p1).intValue(), (String) p2);
        }
    }
}
