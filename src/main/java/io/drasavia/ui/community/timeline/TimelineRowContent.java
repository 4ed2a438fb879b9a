/*
 * Wraps one no-argument callback and, depending on variant, hands it to one of three consumers.
 * Variant 0 reads the arguments as RowScope, Composer and int for the timeline write button.
 * Variant 1 reads them as a String key, an int and a String for a notification setting row. Any
 * other value reads them as PaddingValues, Composer and int for onboarding scaffold content. Each
 * variant expects a different argument shape, so a variant that does not match the caller's
 * arguments ends in a ClassCastException.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.setting.NotificationSettings;
import io.drasavia.ui.main.onboarding.compose.OnBoardingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class TimelineRowContent implements Function3 {
    public final int variant;
    public final Function0 onWriteClick;

    public TimelineRowContent(Function0 onWriteClick, int variant) {
        this.variant = variant;
        this.onWriteClick = onWriteClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                RowScope rowScope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                return TimelineScreenKt.writeButtonContent(this.onWriteClick, rowScope, composer, changed);
            }
            case 1: {
                String key = (String) p1;
                int intValue = ((Integer) p2).intValue();
                String info = (String) p3;
                return NotificationSettings.settingRowCallback(this.onWriteClick, key, intValue, info);
            }
            default: {
                PaddingValues paddingValues = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                return OnBoardingScreenKt.scaffoldContent(this.onWriteClick, paddingValues, composer, changed);
            }
        }
    }
}
