/*
 * Carries a switch's enabled state so it can be used later, passing it to one of four static
 * NotificationSettings toggle handlers chosen by variant. No screen instance is captured.
 */
package io.drasavia.ui.main.account.setting;

import kotlin.jvm.functions.Function0;

/**
 * Action run after a notification toggle, capturing the toggle's enabled state.
 */
public final class NotificationToggleAction implements Function0 {
    public final int variant;
    /**
     * Fixed at construction: invoke always passes this captured value, not the switch's current
     * state.
     */
    public final boolean enabled;

    public NotificationToggleAction(boolean enabled, int variant) {
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NotificationSettings.onMarketingToggled(this.enabled);
            case 1:
                return NotificationSettings.onMainEbookToggled(this.enabled);
            case 2:
                return NotificationSettings.onPromotionToggled(this.enabled);
            // Variant 3 and every higher value go to the publish handler.
            default:
                return NotificationSettings.onPublishToggled(this.enabled);
        }
    }
}
