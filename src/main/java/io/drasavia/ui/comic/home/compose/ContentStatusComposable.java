/*
 * Recomposes one of two small composables from a single stored value whose type depends on kind.
 * It is a String title for the bottom sheet when kind is 0 and a ContentItem for the free-rent
 * status otherwise.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function2;

public final class ContentStatusComposable implements Function2 {
    public final int kind;
    public final Object value;

    public ContentStatusComposable(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            // A value that does not match the type its kind expects throws ClassCastException at
            // this cast.
            default: return FreeRentStatusInfoKt.freeRentStatusRecompose((ContentItem) value, (Composer) p1, ((Integer) p2).intValue());
            case 0: return ContentInfoBottomSheetKt.sheetTitleRecompose((String) value, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
