/*
 * Adapts two restartable share-list composables to Compose's Function2 shape, holding the
 * arguments captured for one call so the runtime can replay it with a fresh composer and changed
 * value. Kind 0 replays restartSnsShareList, and every other value replays restartSnsShareRow with
 * the same items, modifier and flag values.
 */
package io.drasavia.ui.screens.mylist.share;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ShareListLambda implements Function2 {

    public final int kind;
    public final List items;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ShareListLambda(List items, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is matched, so kinds such as 1, 5 or -1 all reach the row branch. Either branch
        // throws if composerArg is not a Composer or changedArg is null.
        switch (this.kind) {
            case 0:
            {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return MyListShareViewKt.restartSnsShareList(this.items, this.modifier, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            default:
            {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return MyListShareViewKt.restartSnsShareRow(this.items, this.modifier, this.changedFlags, this.defaultFlags, composer, intValue);
            }
        }
    }
}
