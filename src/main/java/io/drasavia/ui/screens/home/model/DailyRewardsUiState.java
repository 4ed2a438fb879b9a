/*
 * Empty interface; DailyRewardsLoading.INSTANCE is the loading value implementing it.
 */
package io.drasavia.ui.screens.home.model;

public interface DailyRewardsUiState {}
