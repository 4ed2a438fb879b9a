/*
 * Calls one of seven composables again when Compose restarts their scope. The constructor captures
 * a receiver object, an int argument and the caller's changed mask. invoke picks the composable by
 * variant and passes it the composer it receives. Cases 0 to 4 give the captured values and both
 * call arguments to update helpers and return what those helpers return. Cases 5 and default call
 * the composable directly and return Unit.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.main.MainViewModel;
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationViewKt;
import io.drasavia.ui.main.account.setting.help.HelpListScreenKt;
import io.drasavia.ui.main.account.setting.help.HelpViewModel;
import io.drasavia.ui.main.account.setting.notice.NoticeListScreenKt;
import io.drasavia.ui.main.account.setting.notice.NoticeViewModel;
import io.drasavia.ui.main.inbox.GiftHistoryFragmentKt;
import io.drasavia.ui.main.inbox.GiftHistoryViewModel;
import io.drasavia.ui.screens.home.compose.HomeContentGridSectionKt;
import io.drasavia.ui.screens.home.HomeCardListKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart callback; {@code variant} selects which composable is invoked again
 * with the captured target and the composer passed in.
 */
public final class SignUpComposeAdapter implements Function2 {
    public final int variant;
    /**
     * Receiver of the chosen composable. Its runtime type must match variant (for example a List
     * for 5), or the cast in invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Int argument that goes second to every composable, after the receiver.
     */
    public final int value;
    /**
     * Changed mask captured from the first composition. Cases 5 and default set its lowest bit
     * before reusing it.
     */
    public final int changed;

    public SignUpComposeAdapter(int value, int changed, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p2 is unboxed to int, so it must be a non-null Integer, and p1 must be the
                // Composer.
                return SignUpComposePartsKt.updateSignUpParts((SignUpViewModel) this.target, (int) value, this.changed, (Composer) p1, (int) p2);
            case 1:
                return PersonalInformationViewKt.updatePersonalInformationView((MainViewModel) this.target, (int) value, this.changed, (Composer) p1, (int) p2);
            case 2:
                return HelpListScreenKt.updateHelpListScreen((HelpViewModel) this.target, (int) value, this.changed, (Composer) p1, (int) p2);
            case 3:
                return NoticeListScreenKt.updateNoticeListScreen((NoticeViewModel) this.target, (int) value, this.changed, (Composer) p1, (int) p2);
            case 4:
                return GiftHistoryFragmentKt.updateGiftHistoryList((GiftHistoryViewModel) this.target, (int) value, this.changed, (Composer) p1, (int) p2);
            case 5: {
                // The lowest bit is forced on before updateChangedFlags normalizes the mask, so a
                // captured changed of 0 goes in as 1. On this path the second call argument is
                // never read.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeCardListKt.HomeCardList((List) this.target, this.value, (Composer) p1, (int) i);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 to 5 ends up here and needs a SectionItem target.
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeContentGridSectionKt.homeContentDefaultGridSection((SectionItem) this.target, this.value, (Composer) p1, (int) i2);
                return Unit.INSTANCE;
            }
        }
    }
}
