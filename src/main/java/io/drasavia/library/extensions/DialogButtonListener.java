/*
 * Adapts a Pair into an Android dialog click listener. Each click is forwarded, with the dialog
 * and the clicked index, to one static handler chosen by the selector fixed at construction.
 */
package io.drasavia.library.extensions;

import android.content.DialogInterface;

import kotlin.Pair;

public final /* synthetic */ class DialogButtonListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Pair pair;

    public /* synthetic */ DialogButtonListener(Pair pair, int selector) {
        this.selector = selector;
        this.pair = pair;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Selectors 0 to 3 go to the ExtensionDialogKt handlers for the first button, third
        // button, second button and list item, in that order. 4 and 5 go to the positive and
        // negative handlers, and any other value goes to the neutral handler. For a list item,
        // which is the clicked row's position.
        switch (this.selector) {
            default: {
                ExtensionViewKt.onNeutralClick(this.pair, dialog, which);
                return;
            }
            case 5: {
                ExtensionViewKt.onNegativeClick(this.pair, dialog, which);
                return;
            }
            case 4: {
                ExtensionViewKt.onPositiveClick(this.pair, dialog, which);
                return;
            }
            case 3: {
                ExtensionDialogKt.onListItemClick(this.pair, dialog, which);
                return;
            }
            case 2: {
                ExtensionDialogKt.onSecondButtonClick(this.pair, dialog, which);
                return;
            }
            case 1: {
                ExtensionDialogKt.onThirdButtonClick(this.pair, dialog, which);
                return;
            }
            case 0: {
                ExtensionDialogKt.onFirstButtonClick(this.pair, dialog, which);
            }
        }
    }
}
