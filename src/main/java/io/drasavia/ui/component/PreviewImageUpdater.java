/*
 * Replays a composable that takes a text and a modifier, chosen by kind, each time it is invoked
 * with a Composer and an Integer. Kinds 0 to 2 call TitleText, PreviewImage$lambda$17 and
 * SearchListTitle with adjusted stored flags. Any other kind calls setupToast with the raw flags
 * and the invocation's Integer. The three-argument constructor always selects kind 1.
 */
package io.drasavia.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.compose.preview.PreviewUiKt;
import io.drasavia.ui.search.view.LoadingIndicator;
import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Shared recomposition callback for composables taking a text and a modifier; {@code kind} selects the target. */
public final class PreviewImageUpdater implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int flags;

    public PreviewImageUpdater(Modifier modifier, String text, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0: {
                // Sets bit 0 of the stored flags before passing them to updateChangedFlags; for
                // example, 6 becomes 7 and 7 stays 7. Cases 1 and 2 repeat the same step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TitleTextKt.TitleText(this.text, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PreviewUiKt.PreviewImage$lambda$17(this.text, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoadingIndicator.SearchListTitle(this.text, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:
                // Unlike the other cases, this one passes the flags through unchanged and unboxes
                // the second argument. A null Integer therefore throws NullPointerException only
                // on this path.
                return ExtensionDrasaviaComposeKt.setupToast(this.text, this.modifier, this.flags, composer, num.intValue());
        }
    }

    public PreviewImageUpdater(String text, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }
}
