package io.drasavia.core;

/**
 * Which terms rows the sign-up, onboarding and settings screens show. Each entry carries its own
 * fixed flag, like {@link IdpIconVisibility}. Written in Java so Kotlin callers can read it both
 * as {@code isVisibility()} and as the property {@code isVisibility}.
 */
public enum TermsKindsVisibility {
    TermsUse(true),
    PrivacyPolicy(true),
    Age14Years(false),
    ReceiveMarketing(false),
    Mobile(false),
    GuestTermsOfUse(true),
    GuestPrivacyCollectionAndUse(false),
    SpecifiedCommercial(true),
    FundSettlementLaw(true);

    /**
     * Set once per entry; to show or hide a row, change the entry's argument rather than the
     * callers.
     */
    private final boolean visibility;

    TermsKindsVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isVisibility() {
        return visibility;
    }
}
