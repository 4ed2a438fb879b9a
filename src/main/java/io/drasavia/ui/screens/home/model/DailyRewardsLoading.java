package io.drasavia.ui.screens.home.model;

/** Object indicating the loading state */
public final class DailyRewardsLoading implements DailyRewardsUiState {
    /**
     * Holds no state, so this single shared instance covers every use.
     */
    public static final DailyRewardsLoading INSTANCE = new DailyRewardsLoading();
}
