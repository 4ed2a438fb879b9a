/*
 * Holds the values a composable needs and calls it when Compose invokes this two-argument function
 * with a Composer and an Integer. The constructor used fixes caseIndex: the ContentItem form sets
 * 0 and renders composeTopBar, and the Painter form sets 1 and renders navigationIconContent.
 */
package io.drasavia.ui.comic.list.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import io.drasavia.model.item.ContentItem;
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable content; caseIndex 0 is the top bar, otherwise the navigation icon. */
public final class ContentListComposableLambda implements Function2 {
    public final int caseIndex;

    /**
     * Holds a ContentItem in case 0 and a Painter in case 1, and invoke casts it back to match.
     */
    public final Object target;

    /**
     * Holds the click Function0 in case 0 and a String in case 1.
     */
    public final Object payload;

    public final long size;

    public ContentListComposableLambda(ContentItem contentItem, long j, Function0 function0) {
        this.caseIndex = 0;
        this.target = contentItem;
        this.size = j;
        this.payload = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ContentListScreenKt.composeTopBar((ContentItem) this.target, this.size, (Function0) this.payload, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ExtensionDrasaviaComposeKt.navigationIconContent((Painter) this.target, (String) this.payload, this.size, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ContentListComposableLambda(Painter painter, String str, long j) {
        this.caseIndex = 1;
        this.target = painter;
        this.payload = str;
        this.size = j;
    }
}
