package io.drasavia.ui.main.onboarding;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface OnboardingActivity_GeneratedInjector {
  /**
   * Called once per activity, from inject(), with the activity cast to OnboardingActivity.
   */
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
