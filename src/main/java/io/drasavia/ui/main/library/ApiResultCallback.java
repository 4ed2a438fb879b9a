/*
 * Adapts two result handlers on LibraryGridFragment$libraryListener$1 to one Function1, so a
 * single class can serve as either callback. The constructor fixes a content item, a listener and
 * an index. invoke() casts its argument to DefaultModel and passes all three values to
 * hideItemResult when the index is 0, and to unhideItemResult otherwise.
 */
package io.drasavia.ui.main.library;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

public final class ApiResultCallback implements Function1 {
    // Selects which result callback invoke() calls.
    public final int index;
    public final ContentItem item;
    public final LibraryGridFragment$libraryListener$1 listener;

    public ApiResultCallback(ContentItem contentItem, LibraryGridFragment$libraryListener$1 libraryGridFragment$libraryListener$1, int i) {
        this.index = i;
        this.item = contentItem;
        this.listener = libraryGridFragment$libraryListener$1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every index other than 0 falls to unhideItemResult, including negative values.
        switch (this.index) {
            case 0:
                return LibraryGridFragment$libraryListener$1.hideItemResult(this.item, this.listener, (DefaultModel) obj);
            default:
                return LibraryGridFragment$libraryListener$1.unhideItemResult(this.item, this.listener, (DefaultModel) obj);
        }
    }
}
