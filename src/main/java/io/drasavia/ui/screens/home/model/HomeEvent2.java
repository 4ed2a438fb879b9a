package io.drasavia.ui.screens.home.model;

/**
 * Marker type for home events. RefreshEvent implements it.
 */
public interface HomeEvent2 {}
