/*
 * Turns a delete result for one content item into a call on LibraryListFragment$libraryListener$1.
 * The index chooses between the subscribed and recent delete handlers.
 */
package io.drasavia.ui.main.library;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function1;

public final class LibraryListListenerFunction implements Function1 {
    // Selects which delete result callback invoke() calls.
    public final int index;
    public final ContentItem item;
    public final LibraryListFragment$libraryListener$1 listener;

    public LibraryListListenerFunction(ContentItem contentItem, LibraryListFragment$libraryListener$1 libraryListFragment$libraryListener$1, int i) {
        this.index = i;
        this.item = contentItem;
        this.listener = libraryListFragment$libraryListener$1;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke() casts its argument to DefaultModel and passes it along with the captured item
        // and listener. Index 0 goes to deleteSubscribedResult, and every other value goes to
        // deleteRecentResult.
        switch (this.index) {
            case 0:
                return LibraryListFragment$libraryListener$1.deleteSubscribedResult(this.item, this.listener, (DefaultModel) obj);
            default:
                return LibraryListFragment$libraryListener$1.deleteRecentResult(this.item, this.listener, (DefaultModel) obj);
        }
    }
}
