package io.drasavia.core;

/**
 * Which optional rows the member's account page shows, each with its own fixed flag like
 * {@link TermsKindsVisibility}: the adult check follows the store's mature setting (off), and
 * the mobile number row is off as the sign-up's mobile terms are.
 */
public enum ProfileCustomItemList {
    AdultAuthentication(false),
    Mobile(false);

    /**
     * Fixed per entry at build time; callers can read it through isVisibility() but not change it.
     */
    private final boolean visibility;

    ProfileCustomItemList(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isVisibility() {
        return visibility;
    }
}
