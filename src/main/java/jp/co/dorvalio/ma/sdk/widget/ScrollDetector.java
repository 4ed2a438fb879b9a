/*
 * Tracks whether a target view lies within its nearest scrollable ancestor, using the inOutPercent
 * threshold passed to ScrollableViewUtil.inScrollBounds, and notifies a listener. prepare finds
 * the ancestor, subscribes to its ViewTreeObserver scroll events and reports the starting state.
 * Each scroll event reports only when the in or out result differs from the last report. release
 * unsubscribes, and without a scrollable ancestor the target always counts as in-screen.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import jp.co.dorvalio.ma.sdk.widget.util.ScrollableViewUtil;

/**
 * ScrollableViewから対象Viewが画面内か画面外かを判定する
 */
public class ScrollDetector {
    private static final String TAG = ScrollDetector.class.getSimpleName();
    /**
     * 画面に入った、画面外に出たを返すだけのリスナ
     */
    public interface ScrollDetectorListener {
        /**
         * 画面内に対象Viewが入った場合呼ばれる
         */
        void inScreen();
        /**
         * 画面外に対象Viewが移った場合呼ばれる
         */
        void outScreen();
    }

    /**
     * Threshold used by the one-argument constructor.
     */
    private static final int DEFAULT_IN_OUT_PERCENT = 50;

    private final View targetView;
    private final int inOutPercent;
    private View parentScrollableView;
    private ScrollDetectorListener listener;
    private ViewTreeObserver.OnScrollChangedListener listenerScrollChanged;
    /**
     * Starts false, so prepare reports inScreen when the view begins visible but reports nothing
     * when it begins off-screen.
     */
    private boolean isPreviousInScreen = false;

    public ScrollDetector(View targetView, int inOutPercent) {
        this.targetView = targetView;
        this.inOutPercent = inOutPercent;
    }
    public ScrollDetector(View targetView) {
        this(targetView, DEFAULT_IN_OUT_PERCENT);
    }

    /**
     * ListView, ScrollView等の上に追加されている場合は
     * 指定したScrollableViewのrect内に対象Viewが何割入っているかで判定する
     */
    public void prepare(ScrollDetectorListener listener) {
        this.listener = listener;
        // With no scrollable ancestor there is no subscription and no initial callback, though the
        // listener is still kept for emitInOrOutScreen.
        parentScrollableView = ScrollableViewUtil.getParentScrollableView(targetView);

        if (parentScrollableView != null) {
            // スクロールのたびに画面内外の変化を通知する
            listenerScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    boolean currentInScreen = currentInScreen();
                    emitScrollChanged(currentInScreen);
                }
            };
            parentScrollableView.getViewTreeObserver().addOnScrollChangedListener(listenerScrollChanged);
            boolean currentInScreen = currentInScreen();
            emitScrollChanged(currentInScreen);
        }
    }
    /**
     * Looks up the ancestor afresh on each call, independent of prepare.
     */
    public boolean hasScrollableView() {
        View scrollableView = ScrollableViewUtil.getParentScrollableView(targetView);
        return scrollableView != null;
    }

    /**
     * ViewTreeObserverの購読をクリアし、参照をクリアする
     */
    public void release() {
        // The ancestor reference is kept after release, so currentInScreen still works.
        if (listenerScrollChanged != null && parentScrollableView != null) {
            parentScrollableView.getViewTreeObserver().removeOnScrollChangedListener(listenerScrollChanged);
            listenerScrollChanged = null;
        }
    }

    /**
     * 現在状態に応じてスクロールに含まれているかを返す
     *
     * @return スクロールに含まれている場合はtrueを返す
     */
    public boolean currentInScreen() {
        if (targetView != null) {
            if (parentScrollableView == null) {
                // Looks up the ancestor lazily if prepare has not run or found none, and treats no
                // ancestor as in-screen.
                parentScrollableView = ScrollableViewUtil.getParentScrollableView(targetView);
                if (parentScrollableView == null) {
                    return true;
                }
            }
            return ScrollableViewUtil.inScrollBounds(parentScrollableView, targetView, inOutPercent);
        }
        return true;
    }

    /**
     * 対象Viewの状態に応じて画面に含まれなかった、画面に含まれているの2つのcallbackをトリガーする
     */
    public void emitInOrOutScreen() {
        // Unlike scroll events, this fires even when the state is unchanged and does not update
        // isPreviousInScreen.
        if (listener != null) {
            if (this.currentInScreen()) {
                listener.inScreen();
            } else {
                listener.outScreen();
            }
        }
    }

    public int getInOutPercent() {
        return inOutPercent;
    }


    private void emitScrollChanged(boolean currentInScreen) {
        // Example: with the previous state false, a scroll that brings the view in calls inScreen
        // once, and further scrolls while it stays in call nothing.
        if (listener != null && currentInScreen != isPreviousInScreen) {
            if (currentInScreen) {
                listener.inScreen();
            } else {
                listener.outScreen();
            }
            isPreviousInScreen = currentInScreen;
        }
    }

}
