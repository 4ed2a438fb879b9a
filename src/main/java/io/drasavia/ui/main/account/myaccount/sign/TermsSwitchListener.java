/*
 * A checked-change listener shared by two unrelated switches; the meaning of the untyped first and
 * second fields depends on the selector. With 0 they are a terms binding and a SwitchChanged
 * callback for RequiredTermsComponentLayout, and otherwise they are two MutableState objects for
 * the notification switch handler.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import android.widget.CompoundButton;

import androidx.compose.runtime.MutableState;

import io.drasavia.databinding.ComponentTermsAgreeBinding;
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment;
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationViewKt;

public final class TermsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * Nothing checks types here, so a wrong pairing of selector and objects fails with
     * ClassCastException only when the switch is toggled.
     */
    public TermsSwitchListener(int i, Object first, Object second) {
        this.selector = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.selector) {
            case 0:
                RequiredTermsComponentLayout.onAgreeCheckedChanged((ComponentTermsAgreeBinding) this.first, (MemberRegisterMobileFragment.SwitchChanged) this.second, compoundButton, isChecked);
                return;
            default:
                PersonalInformationViewKt.onNotificationSwitchChanged((MutableState) this.first, (MutableState) this.second, compoundButton, isChecked);
                return;
        }
    }
}
