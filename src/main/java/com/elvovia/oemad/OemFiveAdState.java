/*
 * Lists the lifecycle states an ad reports, with their integer codes.
 */
package com.elvovia.oemad;

/**
 * Represents the state of an ad slot.
 */
public enum OemFiveAdState {
    NOT_LOADED,
    LOADING,
    LOADED,
    SHOWING,
    CLOSED,
    ERROR;

    /**
     * Each code is one above the constant's ordinal, running from 1 to 6.
     */
    public final int toInt() {
        switch (this) {
        case NOT_LOADED: return 1;
        case LOADING: return 2;
        case LOADED: return 3;
        case SHOWING: return 4;
        case CLOSED: return 5;
        case ERROR: return 6;
        default: return 0;
        }
    }
}
