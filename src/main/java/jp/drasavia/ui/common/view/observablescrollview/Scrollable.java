package jp.drasavia.ui.common.view.observablescrollview;

import android.view.ViewGroup;

/**
 * ScrollView,ListView shall implement the interface of this and
 * can notify the movement of the screen will work interlocked.
 */
public interface Scrollable {

    /**
     * @return Vertical scroll position in pixels
     */
    int getCurrentScrollY();

    /**
     * Scroll position of the Vertical
     *
     * @param scrollY destination position(pixels)
     */
    void scrollVerticallyTo(int scrollY);

    /**
     * Set the callback
     *
     * @param listener {@link ObservableScrollViewCallbacks}
     */
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Set the ViewGroup for detecting touch
     *
     * @param viewGroup ViewGroup for detecting touch
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
