/*
 * Replays one of two composables with a Composer. Kind 0 comes from the constructor that takes
 * enabled first and redraws a back handler with its saved changed and defaults values. Kind 1
 * comes from the constructor that takes selected, count and onClick and redraws a comment
 * like-action area. The two kinds share fields, so c and e mean different things for each.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.common.compose.CommentListItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class j implements Function2 {
    public final int a;
    public final boolean b;
    public final Function0 d;
    /**
     * For kind 0 this holds changed; for kind 1 it holds the like count.
     */
    public final int c;
    /**
     * For kind 0 this holds defaults; for kind 1 it holds the changed mask.
     */
    public final int e;

    public j(boolean enabled, Function0 onBack, int changed, int defaults) {
        this.a = 0;
        this.b = enabled;
        this.d = onBack;
        this.c = changed;
        this.e = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.a;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                return BackHandler_androidKt.b(this.b, this.d, this.c, this.e, composer, ((Integer) flagsArg).intValue());
            default:
                ((Integer) flagsArg).intValue();
                // OR-ing with 1 sets the lowest bit before updateChangedFlags adjusts the mask;
                // for example, a stored 6 becomes 7 before the update.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                boolean selected = this.b;
                int count = this.c;
                CommentListItemKt.likeActionArea(selected, this.d, count, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    public j(boolean selected, int count, Function0 onClick, int changed) {
        this.a = 1;
        this.b = selected;
        this.c = count;
        this.d = onClick;
        this.e = changed;
    }
}
