/*
 * Restart callback shared by four different composables, chosen by variant. Each constructor
 * orders its arguments differently and fixes or accepts the variant. Variants 0 and 1 force-update
 * one of the two captured flag ints and return Unit. Variants 2 and 3+ instead pass the live
 * changed int through and return whatever the called screen function returns.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.main.onboarding.compose.OnBoardingScreenKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int primaryFlags;
    public final int secondaryFlags;

    /**
     * The only constructor that takes variant explicitly, so it is the only way to build cases 0
     * or 3 and above.
     */
    public ComposableDispatchLambda(int primaryFlags, int secondaryFlags, int variant, Modifier modifier, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * Always builds variant 1, which restarts ClickableContent.
     */
    public ComposableDispatchLambda(int primaryFlags, Modifier modifier, Function0 onClick, int secondaryFlags) {
        this.variant = 1;
        this.primaryFlags = primaryFlags;
        this.modifier = modifier;
        this.onClick = onClick;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * Always builds variant 2, which restarts the onboarding pager; note the modifier-first
     * argument order, unlike the other two constructors.
     */
    public ComposableDispatchLambda(Modifier modifier, Function0 onClick, int primaryFlags, int secondaryFlags) {
        this.variant = 2;
        this.modifier = modifier;
        this.onClick = onClick;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here primaryFlags gets the force bit and secondaryFlags is passed through
                // untouched as the last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryFlags | 1);
                Modifier modifier = this.modifier;
                int secondaryFlags = this.secondaryFlags;
                CommentListItemKt.clickableItem(modifier, this.onClick, composer, updateChangedFlags, secondaryFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The roles swap in this case: secondaryFlags is the one updated and forced, while
                // primaryFlags is passed raw in the fourth position.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondaryFlags | 1);
                ClickableContentKt.ClickableContent(this.modifier, this.onClick, composer, this.primaryFlags, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unlike cases 0 and 1, the caller's changed value is kept and passed on, and no
                // force bit is added here.
                int intValue = ((Integer) changedArg).intValue();
                Modifier modifier = this.modifier;
                Function0 onClick = this.onClick;
                int primaryFlags = this.primaryFlags;
                int secondaryFlags = this.secondaryFlags;
                return OnBoardingScreenKt.restartOnBoardingPager(primaryFlags, onClick, modifier, (Composer) composerArg, secondaryFlags, intValue);
            }
            // Reached for variant 3 and any other value outside 0 to 2, including negatives.
            default: {
                int intValue = ((Integer) changedArg).intValue();
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                int primaryFlags = this.primaryFlags;
                int secondaryFlags = this.secondaryFlags;
                return MyListCommentScreenKt.MyListCommentScreen(primaryFlags, onClick, modifier, (Composer) composerArg, secondaryFlags, intValue);
            }
        }
    }
}
