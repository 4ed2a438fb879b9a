package io.drasavia.ui.screens.home.model;

/** Side effects */
public interface HomeSideEffect {

    }
