/*
 * Deferred action that refreshes one of four switches on the captured NotificationSettings screen,
 * chosen by variant, and returns what the refresh helper returns.
 */
package io.drasavia.ui.main.account.setting;

import kotlin.jvm.functions.Function0;

/**
 * Deferred action on the {@link NotificationSettings} screen.
 */
public final class NotificationSettingsAction implements Function0 {
    public final int variant;
    public final NotificationSettings settings;

    public NotificationSettingsAction(NotificationSettings settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NotificationSettings.refreshMarketingSwitch(this.settings);
            case 1:
                return NotificationSettings.refreshMainEbookSwitch(this.settings);
            case 2:
                return NotificationSettings.refreshPromotionSwitch(this.settings);
            // There is no push case here. Every variant from 3 upward refreshes the publish
            // switch.
            default:
                return NotificationSettings.refreshPublishSwitch(this.settings);
        }
    }
}
