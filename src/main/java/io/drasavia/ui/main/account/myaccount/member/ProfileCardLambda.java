/*
 * Single-argument click callback for a profile card. It passes the ProfileProcessListener and the
 * clicked CardView to one of two static ProfileLayout handlers, chosen by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import androidx.cardview.widget.CardView;

import io.drasavia.ui.main.account.myaccount.ProfileProcessListener;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ProfileCardLambda implements Function1 {
    public final int kind;
    public final ProfileProcessListener owner;

    public /* synthetic */ ProfileCardLambda(ProfileProcessListener profileProcessListener, int i) {
        this.kind = i;
        this.owner = profileProcessListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ProfileLayout.onCameraClick(this.owner, (CardView) obj);
            // Any kind other than 0 calls onCardClick.
            default:
                return ProfileLayout.onCardClick(this.owner, (CardView) obj);
        }
    }
}
