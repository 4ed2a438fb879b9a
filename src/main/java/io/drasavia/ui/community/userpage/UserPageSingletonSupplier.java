/*
 * Holds only a variant number and, when invoked, returns the result of one of thirty static calls
 * spread over the user page, coin, account, sign-in, purchase and notification screens. Cases 0
 * through 28 each map to a fixed call. Any other value, including negatives and anything from 29
 * up, falls to NotificationSettings.emptyCancelAction. No other state is captured, so an instance
 * behaves the same no matter where it is reused.
 */
package io.drasavia.ui.community.userpage;

import io.drasavia.ui.main.account.CoinDetailsKt;
import io.drasavia.ui.main.account.ComposableSingletons$CoinDetailsKt;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;
import io.drasavia.ui.main.account.coinhistory.ComposableSingletons$CoinHistoryScreenKt;
import io.drasavia.ui.main.account.coinhistory.ComposableSingletons$CoinHistoryTabRowKt;
import io.drasavia.ui.main.account.myaccount.ComposableSingletons$MyAccountActivityKt;
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment$onViewCreated$idpListener$1;
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment;
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment;
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposePartsKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposeViewKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpComposePartsKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpComposeViewKt;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;
import io.drasavia.ui.main.account.puchasecoin.compose.PurchaseCoinMainComposeViewKt;
import io.drasavia.ui.main.account.setting.NotificationSettings;

import kotlin.jvm.functions.Function0;

public final class UserPageSingletonSupplier implements Function0 {
    /**
     * The only input; it selects the call, and nothing else about the instance varies.
     */
    public final int variant;

    public UserPageSingletonSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Cases are matched by number, so renumbering one changes the call that every existing
        // caller using that number receives.
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 come from the user page screen itself.
                return ComposableSingletons$UserPageScreenKt.emptyAction();
            case 1:
                return ComposableSingletons$UserPageScreenKt.emptyBackAction();
            case 2:
                // Variants 2 to 4 come from the coin details code.
                return CoinDetailsKt.emptyUnitAction();
            case 3:
                return ComposableSingletons$CoinDetailsKt.onDismissNoop();
            case 4:
                return ComposableSingletons$CoinDetailsKt.onClickNoop();
            case 5:
                // Variants 5 to 8 come from the coin history screen and its tab row.
                return CoinHistoryTabRowKt.emptyTabAction();
            case 6:
                return ComposableSingletons$CoinHistoryScreenKt.emptyBackAction();
            case 7:
                return ComposableSingletons$CoinHistoryScreenKt.emptyRetryAction();
            case 8:
                return ComposableSingletons$CoinHistoryTabRowKt.emptyTabClickAction();
            case 9:
                // Variant 9 comes from the my account activity, and 10 comes from the member
                // account fragment's listener.
                return ComposableSingletons$MyAccountActivityKt.openAboutLossGuestPage();
            case 10:
                return MemberMyAccountFragment$onViewCreated$idpListener$1.doNothing();
            case 11:
                // Variants 11 to 15 come from the member email, member mobile and delete account
                // fragments.
                return MemberRegisterEmailFragment.emptyConfirmAction();
            case 12:
                return MemberRegisterEmailFragment.emptyDismissAction();
            case 13:
                return MemberRegisterMobileFragment.emptyConfirmAction();
            case 14:
                return MemberRegisterMobileFragment.emptyDismissAction();
            case 15:
                return DeleteAccountFragment.emptyDismissAction();
            case 16:
                // Variants 16 to 20 come from the sign-in and sign-up compose code.
                return SignInComposePartsKt.openSignUpFragment();
            case 17:
                return SignInComposeViewKt.openVerifyFragment();
            case 18:
                return SignUpComposePartsKt.emptyClickAction();
            case 19:
                return SignUpComposePartsKt.emptyCheckAction();
            case 20:
                return SignUpComposeViewKt.navigateToSignIn();
            case 21:
                // Variants 21 to 23 come from IdpViewModel.
                return IdpViewModel.doNothing();
            case 22:
                return IdpViewModel.doNothingSignIn();
            case 23:
                return IdpViewModel.doNothingMapping();
            case 24:
                // Variants 24 and 25 come from the coin purchase view.
                return PurchaseCoinMainComposeViewKt.doNothingAfterAlertDismiss();
            case 25:
                return PurchaseCoinMainComposeViewKt.doNothingAfterErrorDismiss();
            case 26:
                // Variants 26 to 28, and every unmatched value, come from NotificationSettings.
                return NotificationSettings.emptyAction();
            case 27:
                return NotificationSettings.emptyDismissAction();
            case 28:
                return NotificationSettings.emptyConfirmAction();
            default:
                return NotificationSettings.emptyCancelAction();
        }
    }
}
