package io.drasavia.ui.screens.home.model;

/** Object indicating the loading state */
public final class DailyMissionLoading implements DailyMissionUiState {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final DailyMissionLoading INSTANCE = new DailyMissionLoading();
}
