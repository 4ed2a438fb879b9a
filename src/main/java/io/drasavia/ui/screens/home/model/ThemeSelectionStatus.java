package io.drasavia.ui.screens.home.model;

/** Theme selection states */
public interface ThemeSelectionStatus {

    }
