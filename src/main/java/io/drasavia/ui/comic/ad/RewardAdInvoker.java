/*
 * Binds a RewardAdManager to a no-argument callback that runs one of its two fallback handlers,
 * chosen by kind.
 */
package io.drasavia.ui.comic.ad;

import kotlin.jvm.functions.Function0;

public final class RewardAdInvoker implements Function0 {
    public final int kind;
    public final RewardAdManager manager;

    public RewardAdInvoker(RewardAdManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Only kind 0 calls onDailyAdNoFill, and any other value, including negatives, calls
            // onShowAdNullAd.
            default: return RewardAdManager.onShowAdNullAd(manager);
            case 0: return RewardAdManager.onDailyAdNoFill(manager);
        }
    }
}
