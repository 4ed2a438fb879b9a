/*
 * Inflates or wraps the settings layout and resolves 32 required child views by ID. It exposes
 * them as public final fields, with the app bar held as a nested binding. The inflate overloads
 * inflate detached, optionally add the root to the parent, and hand it to bind. bind performs the
 * lookups in a fixed order and fails on the first missing one with a NullPointerException naming
 * its resource. Only when all views are found does it call the private constructor, which just
 * stores each reference, so every field is non-null once an instance exists.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

/**
 * A view binding class for the layout {@code res/layout/fragment_settings_layout.xml}.
 */
public final class FragmentSettingsLayoutBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. The cast in bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout abjLayout;

    @NonNull
    public final RelativeLayout businessInformationLayout;

    /**
     * Like every field here it is required, so a layout without the cache_size ID cannot be bound
     * at all.
     */
    @NonNull
    public final TextView cacheSize;

    @NonNull
    public final RelativeLayout clearCacheLayout;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references. A
     * set of rows can be shown or hidden through this one field.
     */
    @NonNull
    public final Group commercialGroup;

    /**
     * Nested binding for the app bar view, built in bind as soon as that view is found.
     */
    @NonNull
    public final ComponentAppbarBinding componentAppbar;

    @NonNull
    public final TextView currentLang;

    @NonNull
    public final RelativeLayout darkModeLayout;

    @NonNull
    public final TextView darkModeText;

    @NonNull
    public final RelativeLayout doNotShareInformation;

    @NonNull
    public final RelativeLayout fundSettlementLawLayout;

    @NonNull
    public final ImageView gdprArrow;

    @NonNull
    public final RelativeLayout gdprUserSettingLayout;

    @NonNull
    public final ImageView imageQualityArrow;

    @NonNull
    public final RelativeLayout imageQualityLayout;

    @NonNull
    public final TextView imageQualityText;

    @NonNull
    public final ImageView languageArrow;

    @NonNull
    public final RelativeLayout languageLayout;

    @NonNull
    public final RelativeLayout licensesLayout;

    @NonNull
    public final ImageView modeArrow;

    @NonNull
    public final ImageView notShareArrow;

    @NonNull
    public final ImageView notifiArrow;

    @NonNull
    public final RelativeLayout notificationLayout;

    /**
     * Typed as a plain View because no subclass methods are needed; bind only checks that it
     * exists.
     */
    @NonNull
    public final View notificationLayoutUnderbar;

    /**
     * Also a ConstraintLayout Group; its visibility carries over to all views it references.
     */
    @NonNull
    public final Group policyGroup;

    @NonNull
    public final RelativeLayout privacyPolicyLayout;

    @NonNull
    public final RelativeLayout specifiedCommercialLayout;

    @NonNull
    public final RelativeLayout termsOfUseLayout;

    @NonNull
    public final ImageView viewerArrow;

    @NonNull
    public final RelativeLayout viewerLayout;

    @NonNull
    public final TextView viewerText;

    @NonNull
    public final RelativeLayout youthProtectionPolicyLayout;

    /**
     * Private, so instances come only from bind, which guarantees every argument was found. The
     * parameter order must match the call at the end of bind.
     */
    private FragmentSettingsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout abjLayout,
            @NonNull RelativeLayout businessInformationLayout, @NonNull TextView cacheSize,
            @NonNull RelativeLayout clearCacheLayout, @NonNull Group commercialGroup,
            @NonNull ComponentAppbarBinding componentAppbar, @NonNull TextView currentLang,
            @NonNull RelativeLayout darkModeLayout, @NonNull TextView darkModeText,
            @NonNull RelativeLayout doNotShareInformation,
            @NonNull RelativeLayout fundSettlementLawLayout, @NonNull ImageView gdprArrow,
            @NonNull RelativeLayout gdprUserSettingLayout, @NonNull ImageView imageQualityArrow,
            @NonNull RelativeLayout imageQualityLayout, @NonNull TextView imageQualityText,
            @NonNull ImageView languageArrow, @NonNull RelativeLayout languageLayout,
            @NonNull RelativeLayout licensesLayout, @NonNull ImageView modeArrow,
            @NonNull ImageView notShareArrow, @NonNull ImageView notifiArrow,
            @NonNull RelativeLayout notificationLayout,
            @NonNull View notificationLayoutUnderbar, @NonNull Group policyGroup,
            @NonNull RelativeLayout privacyPolicyLayout,
            @NonNull RelativeLayout specifiedCommercialLayout,
            @NonNull RelativeLayout termsOfUseLayout, @NonNull ImageView viewerArrow,
            @NonNull RelativeLayout viewerLayout, @NonNull TextView viewerText,
            @NonNull RelativeLayout youthProtectionPolicyLayout) {
        this.rootView = rootView;
        this.abjLayout = abjLayout;
        this.businessInformationLayout = businessInformationLayout;
        this.cacheSize = cacheSize;
        this.clearCacheLayout = clearCacheLayout;
        this.commercialGroup = commercialGroup;
        this.componentAppbar = componentAppbar;
        this.currentLang = currentLang;
        this.darkModeLayout = darkModeLayout;
        this.darkModeText = darkModeText;
        this.doNotShareInformation = doNotShareInformation;
        this.fundSettlementLawLayout = fundSettlementLawLayout;
        this.gdprArrow = gdprArrow;
        this.gdprUserSettingLayout = gdprUserSettingLayout;
        this.imageQualityArrow = imageQualityArrow;
        this.imageQualityLayout = imageQualityLayout;
        this.imageQualityText = imageQualityText;
        this.languageArrow = languageArrow;
        this.languageLayout = languageLayout;
        this.licensesLayout = licensesLayout;
        this.modeArrow = modeArrow;
        this.notShareArrow = notShareArrow;
        this.notifiArrow = notifiArrow;
        this.notificationLayout = notificationLayout;
        this.notificationLayoutUnderbar = notificationLayoutUnderbar;
        this.policyGroup = policyGroup;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.specifiedCommercialLayout = specifiedCommercialLayout;
        this.termsOfUseLayout = termsOfUseLayout;
        this.viewerArrow = viewerArrow;
        this.viewerLayout = viewerLayout;
        this.viewerText = viewerText;
        this.youthProtectionPolicyLayout = youthProtectionPolicyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same view that bind received and cast, not a parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand, so bind always receives the layout root.
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path can name the ID that was being searched.
        int id;
        // Each failed lookup breaks out of this labeled block. Falling off its end is impossible
        // because the block ends in a return.
        missingId: {
        // Lookups run in the alphabetical order of the ID names, and the first absent one is
        // reported. For example, with cache_size and viewer_text both missing, the message names
        // cache_size.
        id = R.id.abj_layout;
        RelativeLayout abjLayout = ViewBindings.findChildViewById(rootView, id);
        if (abjLayout == null) {
            break missingId;
        }

        id = R.id.business_information_layout;
        RelativeLayout businessInformationLayout = ViewBindings.findChildViewById(rootView, id);
        if (businessInformationLayout == null) {
            break missingId;
        }

        id = R.id.cache_size;
        TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
        if (cacheSize == null) {
            break missingId;
        }

        id = R.id.clear_cache_layout;
        RelativeLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
        if (clearCacheLayout == null) {
            break missingId;
        }

        id = R.id.commercial_group;
        // A Group is itself a view in the tree, so it is found by ID like the other entries.
        Group commercialGroup = ViewBindings.findChildViewById(rootView, id);
        if (commercialGroup == null) {
            break missingId;
        }

        id = R.id.component_appbar;
        // Looked up as a plain View and then wrapped, because the field stores a binding rather
        // than the view.
        View componentAppbar = ViewBindings.findChildViewById(rootView, id);
        if (componentAppbar == null) {
            break missingId;
        }
        // Wrapped immediately, so anything the nested bind raises surfaces before the remaining
        // views are checked.
        ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);

        id = R.id.current_lang;
        TextView currentLang = ViewBindings.findChildViewById(rootView, id);
        if (currentLang == null) {
            break missingId;
        }

        id = R.id.dark_mode_layout;
        RelativeLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
        if (darkModeLayout == null) {
            break missingId;
        }

        id = R.id.dark_mode_text;
        TextView darkModeText = ViewBindings.findChildViewById(rootView, id);
        if (darkModeText == null) {
            break missingId;
        }

        id = R.id.do_not_share_information;
        RelativeLayout doNotShareInformation = ViewBindings.findChildViewById(rootView, id);
        if (doNotShareInformation == null) {
            break missingId;
        }

        id = R.id.fund_settlement_law_layout;
        RelativeLayout fundSettlementLawLayout = ViewBindings.findChildViewById(rootView, id);
        if (fundSettlementLawLayout == null) {
            break missingId;
        }

        id = R.id.gdpr_arrow;
        // The generic return value is cast to ImageView at this assignment. A view with this ID of
        // another type throws ClassCastException instead of reaching the missing-ID path.
        ImageView gdprArrow = ViewBindings.findChildViewById(rootView, id);
        if (gdprArrow == null) {
            break missingId;
        }

        id = R.id.gdpr_user_setting_layout;
        RelativeLayout gdprUserSettingLayout = ViewBindings.findChildViewById(rootView, id);
        if (gdprUserSettingLayout == null) {
            break missingId;
        }

        id = R.id.image_quality_arrow;
        ImageView imageQualityArrow = ViewBindings.findChildViewById(rootView, id);
        if (imageQualityArrow == null) {
            break missingId;
        }

        id = R.id.image_quality_layout;
        RelativeLayout imageQualityLayout = ViewBindings.findChildViewById(rootView, id);
        if (imageQualityLayout == null) {
            break missingId;
        }

        id = R.id.image_quality_text;
        TextView imageQualityText = ViewBindings.findChildViewById(rootView, id);
        if (imageQualityText == null) {
            break missingId;
        }

        id = R.id.language_arrow;
        ImageView languageArrow = ViewBindings.findChildViewById(rootView, id);
        if (languageArrow == null) {
            break missingId;
        }

        id = R.id.language_layout;
        RelativeLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
        if (languageLayout == null) {
            break missingId;
        }

        id = R.id.licenses_layout;
        RelativeLayout licensesLayout = ViewBindings.findChildViewById(rootView, id);
        if (licensesLayout == null) {
            break missingId;
        }

        id = R.id.mode_arrow;
        ImageView modeArrow = ViewBindings.findChildViewById(rootView, id);
        if (modeArrow == null) {
            break missingId;
        }

        id = R.id.not_share_arrow;
        ImageView notShareArrow = ViewBindings.findChildViewById(rootView, id);
        if (notShareArrow == null) {
            break missingId;
        }

        id = R.id.notifi_arrow;
        ImageView notifiArrow = ViewBindings.findChildViewById(rootView, id);
        if (notifiArrow == null) {
            break missingId;
        }

        id = R.id.notification_layout;
        RelativeLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
        if (notificationLayout == null) {
            break missingId;
        }

        id = R.id.notification_layout_underbar;
        // Any view type satisfies this lookup; only the absence of the ID fails it.
        View notificationLayoutUnderbar = ViewBindings.findChildViewById(rootView, id);
        if (notificationLayoutUnderbar == null) {
            break missingId;
        }

        id = R.id.policy_group;
        // Found the same way as commercialGroup; both Groups must be present for binding to
        // succeed.
        Group policyGroup = ViewBindings.findChildViewById(rootView, id);
        if (policyGroup == null) {
            break missingId;
        }

        id = R.id.privacy_policy_layout;
        RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
        if (privacyPolicyLayout == null) {
            break missingId;
        }

        id = R.id.specified_commercial_layout;
        RelativeLayout specifiedCommercialLayout = ViewBindings.findChildViewById(rootView, id);
        if (specifiedCommercialLayout == null) {
            break missingId;
        }

        id = R.id.terms_of_use_layout;
        RelativeLayout termsOfUseLayout = ViewBindings.findChildViewById(rootView, id);
        if (termsOfUseLayout == null) {
            break missingId;
        }

        id = R.id.viewer_arrow;
        ImageView viewerArrow = ViewBindings.findChildViewById(rootView, id);
        if (viewerArrow == null) {
            break missingId;
        }

        id = R.id.viewer_layout;
        RelativeLayout viewerLayout = ViewBindings.findChildViewById(rootView, id);
        if (viewerLayout == null) {
            break missingId;
        }

        id = R.id.viewer_text;
        TextView viewerText = ViewBindings.findChildViewById(rootView, id);
        if (viewerText == null) {
            break missingId;
        }

        // Last lookup; passing it means all 32 child views exist.
        id = R.id.youth_protection_policy_layout;
        RelativeLayout youthProtectionPolicyLayout = ViewBindings.findChildViewById(rootView, id);
        if (youthProtectionPolicyLayout == null) {
            break missingId;
        }

        // Arguments follow the same order as the lookups and the constructor parameters. The
        // rootView cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentSettingsLayoutBinding((LinearLayout) rootView, abjLayout, businessInformationLayout, cacheSize, clearCacheLayout, commercialGroup, binding_componentAppbar, currentLang, darkModeLayout, darkModeText, doNotShareInformation, fundSettlementLawLayout, gdprArrow, gdprUserSettingLayout, imageQualityArrow, imageQualityLayout, imageQualityText, languageArrow, languageLayout, licensesLayout, modeArrow, notShareArrow, notifiArrow, notificationLayout, notificationLayoutUnderbar, policyGroup, privacyPolicyLayout, specifiedCommercialLayout, termsOfUseLayout, viewerArrow, viewerLayout, viewerText, youthProtectionPolicyLayout);
        }
        // Reached only through a break. id still holds the ID that failed, resolved to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
