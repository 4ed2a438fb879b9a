/*
 * Captures the arguments of two composables, an episode item and a read-later header, so either
 * can be re-run later with a Composer and an int. The constructor decides which one runs: the
 * Modifier-taking constructor yields kind 0 for the episode item, and the one taking two Function0
 * values yields kind 1 for the header.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.readlater.ReadLaterFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentListComposable implements Function2 {
    public final int kind;
    public final int index;
    /**
     * Holds a Modifier for kind 0 and a Function0 content slot for kind 1, and invoke casts it to
     * the matching type.
     */
    public final Object content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int count;
    public final int changedFlags;

    /**
     * The two constructors take their values in different orders, but index, count, enabled and
     * onClick land in the same fields in both.
     */
    public ContentListComposable(int index, Modifier modifier, boolean enabled, Function0 onClick, int count, int changedFlags) {
        this.kind = 0;
        this.index = index;
        this.content = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    public ContentListComposable(Function0 onClick, int index, int count, boolean enabled, Function0 content, int changedFlags) {
        this.kind = 1;
        this.onClick = onClick;
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default:
                ((Integer) p2).intValue();
                // The header ignores the caller's int and rebuilds the flags from the stored
                // changedFlags with bit 0 set, so a stored 4 becomes 5 before updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReadLaterFragmentKt.LaterReadHeader(this.onClick, this.index, this.count, this.enabled, (Function0) this.content, (Composer) p1, changed);
                return Unit.INSTANCE;
            case 0:
                // Kind 0 passes the stored changedFlags and the caller's int through unchanged.
                return EpisodeItemKt.episodeItemRecompose(this.index, (Modifier) this.content, this.enabled, this.onClick, this.count, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
