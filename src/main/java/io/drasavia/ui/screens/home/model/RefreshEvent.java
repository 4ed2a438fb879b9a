package io.drasavia.ui.screens.home.model;

/** Object for requesting a refresh */
public final class RefreshEvent implements HomeLoadState {
    /**
     * Holds no state, so this one instance serves every refresh request.
     */
    public static final RefreshEvent INSTANCE = new RefreshEvent();
}
