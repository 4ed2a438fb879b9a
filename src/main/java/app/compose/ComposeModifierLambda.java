/*
 * A Compose restart callback that captures a Modifier and two flag integers. Each invoke call
 * passes these, along with the Composer and the Integer flags it receives, to one of six
 * composables chosen by kind. Kinds 0 through 4 each have a fixed target. Any other value,
 * including a negative one, reaches the my-list edit content, so a wrong kind silently renders a
 * different screen.
 */
package app.compose;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.chapter.comingsoon.compose.ComingViewerAppKt;
import io.drasavia.ui.main.account.setting.viewer.compose.SelectionDisplayKt;
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeModifierLambda implements Function2 {

    // dispatch key
    public final int kind;

    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last constructor argument, although it is declared first among the fields.
     */
    public ComposeModifierLambda(
            final Modifier modifier, final int changed, final int defaults, final int kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Re-invokes a composable with its captured arguments and the recomposition flags
    @Override
    public Object invoke( final Object obj1, final Object obj2 ) {
        final int kind = this.kind;
        final Composer composer = (Composer) obj1;
        // The second argument is unboxed, so it must be a non-null Integer.
        final int flags = (Integer) obj2;
        switch (kind) {
            case 0:
                return SelectionDisplayKt.restartSelectionSection( this.modifier, this.changed, this.defaults, composer, flags );
            case 1:
                return SelectionDisplayKt.restartSelectionPanel( this.modifier, this.changed, this.defaults, composer, flags );
            case 2:
                // Kind 2 goes to the Compose foundation text cursor-handle function rather than to
                // app code, with the same argument shape as the other branches.
                return AndroidCursorHandle_androidKt.c( this.modifier, this.changed, this.defaults, composer, flags );
            case 3:
                return ComingViewerAppKt.restartComingViewerContent( this.modifier, this.changed, this.defaults, composer, flags );
            case 4:
                return ComingViewerAppKt.restartComingViewerSection( this.modifier, this.changed, this.defaults, composer, flags );
            default:
                return MyListEditScreenKt.restartMyListEditContent( this.modifier, this.changed, this.defaults, composer, flags );
        }
    }
}
