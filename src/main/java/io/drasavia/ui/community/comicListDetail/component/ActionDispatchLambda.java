/*
 * Turns one no-argument callback into a Function0 whose behaviour is fixed by an integer selector
 * chosen at construction. Each invoke switches on that selector. Selectors 0–3 and 11–23 pass the
 * callback to a static helper in a timeline, account, sign-in or identity-provider class and
 * return that helper's result. Every other selector runs the callback directly and returns Unit.
 * One class can therefore serve many different handlers, provided each construction site passes
 * the selector for the handler it needs.
 */
package io.drasavia.ui.community.comicListDetail.component;

import io.drasavia.ui.community.timeline.TimelineScreenKt;
import io.drasavia.ui.main.account.CoinDetailsKt;
import io.drasavia.ui.main.account.ComposeAccountViewKt;
import io.drasavia.ui.main.account.TotalCoinKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposePartsKt;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcess;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatchLambda implements Function0 {
    /**
     * Picks the branch in invoke. It is set once in the constructor, so an instance always
     * performs the same action.
     */
    public final int selector;
    /**
     * Every branch reads this callback. All branches that invoke it directly, except 24, call it
     * without a null check, so it must be non-null for those selectors.
     */
    public final Function0 callback;

    public ActionDispatchLambda(Function0 function0, int i) {
        this.selector = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Selectors are not range-checked. Any value outside 0–28, including a negative one,
        // reaches the default branch, which just runs the callback and returns Unit.
        switch (this.selector) {
            case 0:
                return TimelinePostActionBarKt.onCommentButtonClick(this.callback);
            case 1:
                return TimelinePostActionBarKt.onShareButtonClick(this.callback);
            case 2:
                return TimelinePostActionBarKt.onMoreButtonClick(this.callback);
            case 3:
                return TimelineScreenKt.onRetryClick(this.callback);
            case 4:
                // Selectors 4 to 10 all run the callback directly and return Unit, so within this
                // method they behave the same.
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                // Selectors 11 to 23 pass the callback to account, sign-in and identity-provider
                // helpers and return each helper's result unchanged.
                return CoinDetailsKt.onCoinDetailsClick(this.callback);
            case 12:
                return ComposeAccountViewKt.onSignInClick(this.callback);
            case 13:
                return ComposeAccountViewKt.onSignOutClick(this.callback);
            case 14:
                return TotalCoinKt.onTotalCoinClick(this.callback);
            case 15:
                return SignInComposePartsKt.onSignInButtonClick(this.callback);
            case 16:
                return IdpProcess.onProcessFinished(this.callback);
            case 17:
                return IdpViewModel.onSignInSuccess(this.callback);
            case 18:
                return IdpViewModel.onSignInFailure(this.callback);
            case 19:
                return IdpViewModel.onSignInCancel(this.callback);
            case 20:
                return IdpViewModel.onLinkSuccess(this.callback);
            case 21:
                return IdpViewModel.onLinkFailure(this.callback);
            case 22:
                return IdpViewModel.onUnlinkSuccess(this.callback);
            case 23:
                return IdpViewModel.onUnlinkFailure(this.callback);
            case 24:
                // Only this branch accepts a null callback. The callback is copied to a local,
                // checked, and skipped when null, and the branch still returns Unit, so the caller
                // gets the same result either way.
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
