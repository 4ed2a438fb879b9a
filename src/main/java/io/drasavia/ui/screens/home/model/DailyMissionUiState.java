/*
 * Empty interface; DailyMissionLoading.INSTANCE is the loading value implementing it.
 */
package io.drasavia.ui.screens.home.model;

public interface DailyMissionUiState {}
