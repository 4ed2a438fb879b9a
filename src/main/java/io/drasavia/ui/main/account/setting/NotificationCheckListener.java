/*
 * One listener class serves five notification switches. Each instance captures the settings screen
 * and a variant, and a checked change is forwarded, with the button and its new state, to the
 * matching static handler on NotificationSettings. The listener interface returns void, so no
 * handler result is passed back.
 */
package io.drasavia.ui.main.account.setting;

import android.widget.CompoundButton;

/**
 * Checked-change listener for the notification switches on {@link NotificationSettings}.
 */
public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final NotificationSettings settings;

    public NotificationCheckListener(NotificationSettings settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton p1, boolean p2) {
        switch (this.variant) {
            case 0:
                NotificationSettings.onMarketingCheckedChanged(this.settings, p1, p2);
                return;
            case 1:
                NotificationSettings.onMainEbookCheckedChanged(this.settings, p1, p2);
                return;
            case 2:
                NotificationSettings.onPromotionCheckedChanged(this.settings, p1, p2);
                return;
            case 3:
                NotificationSettings.onPublishCheckedChanged(this.settings, p1, p2);
                return;
            // Variant 4 and any higher value go to the push handler, so a new switch needs its own
            // case above this default.
            default:
                NotificationSettings.onPushCheckedChanged(this.settings, p1, p2);
                return;
        }
    }
}
