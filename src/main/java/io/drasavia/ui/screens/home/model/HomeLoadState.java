package io.drasavia.ui.screens.home.model;

/**
 * Marker type for the state of a home load: RefreshEvent stands for loading, and HomeLoadSuccess,
 * HomeLoadError and MainHomeUiState for its result.
 */
public interface HomeLoadState {}
