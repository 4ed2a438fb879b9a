/*
 * Captures a label text, a Modifier and two integers. When invoked with a Composer and change
 * flags, it passes them to labelContent for kind 0 and to editHeaderContent for any other kind.
 * Both targets take the same argument list in the same order.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.jvm.functions.Function2;

// Dispatcher for several Function2 content composables
// Kinds: 0 -> ContentHomeScreenKt.labelContent, 1 -> MyListEditScreenKt.editHeaderContent
public final class EditScreenContent implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    /**
     * changed and flags are fixed at construction and passed before the Composer; they are
     * separate from the changedFlags value supplied on each invoke.
     */
    public final int changed;
    public final int flags;

    public EditScreenContent(String did, Modifier dKey, int changed, int flags, int kind) {
        this.kind = kind; this.text = did; this.modifier = dKey;
        this.changed = changed; this.flags = flags;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg0;
                int changedFlags = (int) arg1;
                return ContentHomeScreenKt.labelContent(
                        text, modifier, changed, flags, composer, changedFlags);
            }
            // Every kind other than 0 routes here.
            default: {
                Composer composer = (Composer) arg0;
                int changedFlags = (int) arg1;
                return MyListEditScreenKt.editHeaderContent(
                        text, modifier, changed, flags, composer, changedFlags);
            }
        }
    }
}
