package jp.drasavia.ui.common.view.observablescrollview;

/**
 * Represents the state of scrolling.
 */
public enum ScrollState {
    /**
     * No scroll direction; used when a gesture ends without vertical movement.
     */
    STOP,
    UP,
    DOWN
}
