/*
 * Sends clicks from the settings rows, and the language choice, to static handlers on
 * SettingsFragment, with the captured fragment as the first argument. Variants 0 to 4 and 6 to 10
 * expect the clicked RelativeLayout, while variant 5 expects a LanguageModel. The value passed to
 * invoke must therefore match the variant, or the cast throws ClassCastException.
 */
package io.drasavia.ui.main.account.setting;

import android.widget.RelativeLayout;

import io.drasavia.model.LanguageModel;

import kotlin.jvm.functions.Function1;

/**
 * Row click and language selection callbacks of {@link SettingsFragment}.
 */
public final class SettingsRowCallback implements Function1 {
    public final int variant;
    public final SettingsFragment fragment;

    public SettingsRowCallback(SettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                return SettingsFragment.onAccountClick(this.fragment, (RelativeLayout) p1);
            case 1:
                return SettingsFragment.onNotificationClick(this.fragment, (RelativeLayout) p1);
            case 2:
                return SettingsFragment.onNoticeClick(this.fragment, (RelativeLayout) p1);
            case 3:
                return SettingsFragment.onHelpClick(this.fragment, (RelativeLayout) p1);
            case 4:
                return SettingsFragment.onTermsClick(this.fragment, (RelativeLayout) p1);
            case 5:
                // This is the only case whose argument is not a row view. It receives the chosen
                // language instead.
                return SettingsFragment.onLanguageSelected(this.fragment, (LanguageModel) p1);
            case 6:
                return SettingsFragment.onPrivacyClick(this.fragment, (RelativeLayout) p1);
            case 7:
                return SettingsFragment.onLicenseClick(this.fragment, (RelativeLayout) p1);
            case 8:
                return SettingsFragment.onVersionClick(this.fragment, (RelativeLayout) p1);
            case 9:
                return SettingsFragment.onCacheClearClick(this.fragment, (RelativeLayout) p1);
            // Variant 10 and any higher value call the contact handler.
            default:
                return SettingsFragment.onContactClick(this.fragment, (RelativeLayout) p1);
        }
    }
}
