/*
 * Wraps a SplashActivity as a Function0 that calls one static SplashActivity launcher, chosen by
 * the selector fixed at construction, and returns that launcher's result.
 */
package io.drasavia.ui.activity;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SplashDelayedAction implements Function0 {
    public final /* synthetic */ int selector;

    public final /* synthetic */ SplashActivity activity;

    public /* synthetic */ SplashDelayedAction(SplashActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls launchLegacySignIn and 1 calls launchOnboarding, while any other value
        // calls launchMainActivity.
        switch (this.selector) {
            default: {
                return SplashActivity.launchMainActivity(this.activity);
            }
            case 1: {
                return SplashActivity.launchOnboarding(this.activity);
            }
            case 0: {
                return SplashActivity.launchLegacySignIn(this.activity);
            }
        }
    }
}
