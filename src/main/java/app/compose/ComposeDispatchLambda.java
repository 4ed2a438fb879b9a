/*
 * Compose calls this as a restart callback with a Composer and an Integer of change flags. It
 * re-runs one of three composables with the captured index, label and amount. kind selects the
 * target, and every value other than 0 and 1 goes to the comic list detail item.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.main.account.setting.viewer.compose.SelectionDisplayKt;

import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {

    public final int     kind;
    public final int     index;
    public final String  label;
    public final long    amount;

    /**
     * The argument order differs from the field order: index comes first and label comes last.
     */
    public ComposeDispatchLambda( final int index, final int kind, final long amount, final String label ) {
        this.kind   = kind;
        this.amount = amount;
        this.label  = label;
        this.index  = index;
    }

    // Constructor for the third case
    public ComposeDispatchLambda( final String label, final long amount, final int seq ) {
        // A kind of 2 lands on the default branch of invoke.
        this.kind   = 2;
        this.label  = label;
        this.amount = amount;
        this.index  = seq;
    }

    // Re-invokes a composable with its captured arguments and the recomposition flags
    @Override
    public Object invoke( final Object obj1, final Object obj2 ) {
        final Composer composer = (Composer) obj1;
        // Unboxing assumes the second argument is a non-null Integer; a null would throw
        // NullPointerException.
        final int changedFlags = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return SelectionDisplayKt.restartSelectionItem(
                        this.index, this.label, this.amount, composer, changedFlags
                );
            case 1:
                return SelectionDisplayKt.restartSelectionOption(
                        this.index, this.label, this.amount, composer, changedFlags
                );
            default:
                return ComicListDetailScreenKt.restartComicListDetailItem(
                        this.index, this.label, this.amount, composer, changedFlags
                );
        }
    }
}
