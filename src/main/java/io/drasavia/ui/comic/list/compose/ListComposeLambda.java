/*
 * Supplies a shared no-argument callback whose behaviour is fixed by caseIndex, chosen once in the
 * constructor. Cases 0 to 2 and 14 to 28 each forward to a named static function in the list,
 * unlock or community screens. Cases 3 to 13 return Unit.INSTANCE directly, and every index above
 * 28 or below 0 reaches the onScrollEnd branch.
 */
package io.drasavia.ui.comic.list.compose;

import io.drasavia.ui.comic.unlock.UnlockSingleMode;
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragmentKt;
import io.drasavia.ui.community.comicListDetail.ComicListDetailScreenKt;
import io.drasavia.ui.community.common.AccountInfoKt;
import io.drasavia.ui.community.common.ComicPostItemKt;
import io.drasavia.ui.community.common.ComposableSingletons$AccountInfoKt;
import io.drasavia.ui.community.timeline.ComposableSingletons$TimelineScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Shared no-argument callback; caseIndex selects which one runs. */
public final class ListComposeLambda implements Function0 {

    /**
     * Nothing checks the range, so an index past 28 selects onScrollEnd instead of failing.
     */
    public final int caseIndex;

    public ListComposeLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Index 0 is the only one that reaches the content list screen's own singletons.
                return ComposableSingletons$ContentListScreenKt.emptyRetryAction();

            case 1:
                // Indices 1 and 2 go to UnlockSingleMode.
                return UnlockSingleMode.noOpAdCallback();

            case 2:
                return UnlockSingleMode.logRewardTrace();

            case 3:
                // Cases 3 through 13 all return Unit.INSTANCE without calling anything, so those
                // indices behave identically.
                return Unit.INSTANCE;

            case 4:
                return Unit.INSTANCE;

            case 5:
                return Unit.INSTANCE;

            case 6:
                return Unit.INSTANCE;

            case 7:
                return Unit.INSTANCE;

            case 8:
                return Unit.INSTANCE;

            case 9:
                return Unit.INSTANCE;

            case 10:
                return Unit.INSTANCE;

            case 11:
                return Unit.INSTANCE;

            case 12:
                return Unit.INSTANCE;

            case 13:
                return Unit.INSTANCE;

            case 14:
                // From here on, each case returns the result of its static call unchanged, so a
                // caller receives whatever that function yields.
                return ComicListDetailFragmentKt.loadingStateWithDataNoOp();

            case 15:
                return ComicListDetailFragmentKt.loadingStateNoOp();

            case 16:
                return ComicListDetailFragmentKt.loadingStateNoOpSecond();

            case 17:
                return ComicListDetailScreenKt.noOpCallback();

            case 18:
                return ComicListDetailScreenKt.noOpDismiss();

            case 19:
                return ComicListDetailScreenKt.noOpAction();

            case 20:
                return ComicListDetailScreenKt.noOpUnit();

            case 21:
                return AccountInfoKt.returnUnit();

            case 22:
                return ComicPostItemKt.noOpPreviewClick();

            case 23:
                return ComicPostItemKt.noOpPreviewTap();

            case 24:
                return ComicPostItemKt.noOpPreviewAction();

            case 25:
                return ComposableSingletons$AccountInfoKt.noOpAction();

            case 26:
                return ComposableSingletons$TimelineScreenKt.onBackClick();

            case 27:
                return ComposableSingletons$TimelineScreenKt.onRetryClick();

            case 28:
                return ComposableSingletons$TimelineScreenKt.onCommentClick();

            // The default branch covers 29 and every other unlisted index, including negative
            // ones.
            default:
                return ComposableSingletons$TimelineScreenKt.onScrollEnd();
        }
    }
}
