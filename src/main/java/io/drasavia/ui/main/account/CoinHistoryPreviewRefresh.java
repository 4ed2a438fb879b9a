/*
 * Turns a stored flag value and a selector into a two-argument function that is called with a
 * Composer and an Integer. classId picks one of thirty targets spread over the account, coin
 * history, sign-in, sign-up, purchase, settings, gift history, onboarding, read-later and my-list
 * code. Every target but one receives the stored changed value, the composer and the unboxed
 * Integer. Id 21 instead calls ReadLaterFragmentKt.c with only the composer and a flag value
 * rebuilt from the stored one.
 */
package io.drasavia.ui.main.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.main.account.coinhistory.CoinHistoryScreenKt;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposePartsKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInComposeViewKt;
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpComposePartsKt;
import io.drasavia.ui.main.account.puchasecoin.compose.PurchaseCoinMainComposeViewKt;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingScreenKt;
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingScreenKt;
import io.drasavia.ui.main.inbox.GiftHistoryFragmentKt;
import io.drasavia.ui.main.onboarding.compose.OnBoardingScreenKt;
import io.drasavia.ui.readlater.ReadLaterFragmentKt;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;
import io.drasavia.ui.screens.mylist.edit.MyListEditLayoutKt;
import io.drasavia.ui.screens.mylist.edit.MyListEditScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoinHistoryPreviewRefresh implements Function2 {
    public final int classId;
    /**
     * Captured at construction and never modified by invoke, so repeated calls pass the same
     * value.
     */
    public final int changed;

    public CoinHistoryPreviewRefresh(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // Both casts throw ClassCastException if something other than a Composer and an Integer is
        // passed.
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Id 21 is tested before the switch because its target has a different signature: a
        // composer and one flag argument instead of the changed, composer and Integer triple.
        if (classId == 21) {
            integer.intValue();
            int flags = this.changed;
            // flags | 1 forces the lowest bit on, so a stored 6 becomes 7. The Compose runtime's
            // updateChangedFlags then converts that value before it reaches ReadLaterFragmentKt.c.
            ReadLaterFragmentKt.c(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return Unit.INSTANCE;
        }
        int intValue = integer.intValue();
        // The switch has no case 21 because that id has already returned. Ids from 22 to 28 map to
        // the my-list comment and edit-layout methods, and any id above 28 or below 0 reaches
        // MyListEditScreenKt.O.
        switch (classId) {
            case 0:
                return ComposeAccountViewKt.H(this.changed, composer, intValue);
            case 1:
                return ComposeAccountViewKt.M(this.changed, composer, intValue);
            case 2:
                return ComposeAccountViewKt.O(this.changed, composer, intValue);
            case 3:
                return ComposeAccountViewKt.B(this.changed, composer, intValue);
            case 4:
                return ComposeAccountViewKt.j(this.changed, composer, intValue);
            case 5:
                return TotalCoinKt.c(this.changed, composer, intValue);
            case 6:
                return CoinHistoryScreenKt.b(this.changed, composer, intValue);
            case 7:
                return CoinHistoryTabRowKt.f(this.changed, composer, intValue);
            case 8:
                return CoinHistoryTabRowKt.g(this.changed, composer, intValue);
            case 9:
                return SignInComposePartsKt.j(this.changed, composer, intValue);
            case 10:
                return SignInComposeViewKt.a(this.changed, composer, intValue);
            case 11:
                return SignUpComposePartsKt.d(this.changed, composer, intValue);
            case 12:
                return SignUpComposePartsKt.i(this.changed, composer, intValue);
            case 13:
                return SignUpComposePartsKt.h(this.changed, composer, intValue);
            case 14:
                return PurchaseCoinMainComposeViewKt.h(this.changed, composer, intValue);
            case 15:
                return PurchaseCoinMainComposeViewKt.j(this.changed, composer, intValue);
            case 16:
                return ImageQualitySettingScreenKt.f(this.changed, composer, intValue);
            case 17:
                return ViewerSettingScreenKt.f(this.changed, composer, intValue);
            case 18:
                return GiftHistoryFragmentKt.c(this.changed, composer, intValue);
            case 19:
                return GiftHistoryFragmentKt.a(this.changed, composer, intValue);
            case 20:
                return OnBoardingScreenKt.g(this.changed, composer, intValue);
            case 22:
                return MyListCommentScreenKt.Q(this.changed, composer, intValue);
            case 23:
                return MyListCommentScreenKt.c0(this.changed, composer, intValue);
            case 24:
                return MyListCommentScreenKt.K(this.changed, composer, intValue);
            case 25:
                return MyListCommentScreenKt.n(this.changed, composer, intValue);
            case 26:
                return MyListEditLayoutKt.b(this.changed, composer, intValue);
            case 27:
                return MyListEditLayoutKt.e(this.changed, composer, intValue);
            case 28:
                return MyListEditLayoutKt.a(this.changed, composer, intValue);
            default:
                return MyListEditScreenKt.O(this.changed, composer, intValue);
        }
    }
}
