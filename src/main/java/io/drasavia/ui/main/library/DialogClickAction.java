/*
 * Wraps a no-argument action for one content item as a Function0. It chooses between the hide and
 * unhide confirmation handlers on LibraryGridFragment$libraryListener$1.
 */
package io.drasavia.ui.main.library;

import io.drasavia.model.item.ContentItem;

import kotlin.jvm.functions.Function0;

public final class DialogClickAction implements Function0 {
    // Selects which dialog action invoke() calls.
    public final int index;
    public final ContentItem item;
    public final LibraryGridFragment$libraryListener$1 listener;

    public DialogClickAction(ContentItem contentItem, LibraryGridFragment$libraryListener$1 libraryGridFragment$libraryListener$1, int i) {
        this.index = i;
        this.item = contentItem;
        this.listener = libraryGridFragment$libraryListener$1;
    }

    @Override
    public final Object invoke() {
        // Index 0 confirms hiding, and any other value, not only 1, confirms unhiding. Both
        // handlers receive the item and listener held since construction.
        switch (this.index) {
            case 0:
                return LibraryGridFragment$libraryListener$1.hideItemConfirmed(this.item, this.listener);
            default:
                return LibraryGridFragment$libraryListener$1.unhideItemConfirmed(this.item, this.listener);
        }
    }
}
