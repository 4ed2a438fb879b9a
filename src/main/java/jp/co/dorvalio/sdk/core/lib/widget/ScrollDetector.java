/*
 * Reports when a view inside a scrollable ancestor enters or leaves the visible area, by comparing
 * the share of its area that is shown against a percentage threshold. prepare finds the ancestor,
 * registers a scroll listener on its view tree observer and checks once. Each scroll after that
 * recomputes visibility and notifies only when the state changes. release removes the listener.
 */
package jp.co.dorvalio.sdk.core.lib.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * スクロールビュー内の View がスクロールにより画面内/画面外に出たことを検知する
 */
public class ScrollDetector {

    private static final String TAG = "ScrollDetector";

    /**
     * With the default of 50, a view 200 px tall with 120 px visible is 60 percent shown and
     * counts as in screen.
     */
    private static final int DEFAULT_IN_OUT_PERCENT = 50;

    private final View targetView;
    private final int inOutPercent;

    private View parentScrollableView;
    private ViewTreeObserver.OnScrollChangedListener listenerScrollChanged;
    private ScrollDetectorListener listener;

    public interface ScrollDetectorListener {
        void inScreen();

        void outScreen();
    }

    /**
     * Holds the last reported state and starts false, so the first check in prepare reports
     * inScreen if the view is visible and nothing otherwise.
     */
    private boolean isPreviousInScreen = false;

    /**
     * コンストラクタ
     *
     * @param targetView       監視対象となる View
     * @param inOutPercent 閾値を越えたら inScreen とする割合
     */
    public ScrollDetector(View targetView, int inOutPercent) {
        this.targetView = targetView;
        this.inOutPercent = inOutPercent;
    }

    /**
     * コンストラクタ
     *
     * @param targetView 監視対象となる View
     */
    public ScrollDetector(final View targetView) {
        this(targetView, DEFAULT_IN_OUT_PERCENT);
    }

    /**
     * スクロールリスナーをセットする
     *
     * @param listener イベントリスナ
     */
    public void prepare(ScrollDetectorListener listener) {

        this.listener = listener;
        parentScrollableView = ScrollableViewUtil.getParentScrollableView(targetView);
        // Without a scrollable ancestor no scroll listener is registered, but the listener is
        // still kept for emitInOrOutScreen.
        if (parentScrollableView == null) {
            return;
        }
        listenerScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                emitScrollChanged(currentInScreen());
            }
        };
        parentScrollableView.getViewTreeObserver().addOnScrollChangedListener(listenerScrollChanged);
        // 初回検知
        emitScrollChanged(currentInScreen());
    }

    /**
     * View の祖先に ScrollView が含まれているかチェックする
     *
     * @return true: 含まれている / false: 含まれていない
     */
    public boolean hasScrollableView() {
        return (ScrollableViewUtil.getParentScrollableView(targetView) != null);
    }

    public void release() {
        // If prepare never registered a listener there is nothing to remove. Only the scroll
        // listener is dropped here.
        if ((listenerScrollChanged == null) || (parentScrollableView == null)) {
            return;
        }
        parentScrollableView.getViewTreeObserver().removeOnScrollChangedListener(listenerScrollChanged);
        listenerScrollChanged = null;
    }

    /**
     * 現在の対象（ターゲット）画面内/外チェック
     *
     * @return true: 画面上 / false: 画面外
     */
    public boolean currentInScreen() {
        // A missing view or a missing ancestor counts as in screen. The ancestor is looked up here
        // when needed, so this works before prepare.
        if (targetView == null) {
            return true;
        }
        if (parentScrollableView == null) {
            parentScrollableView = ScrollableViewUtil.getParentScrollableView(targetView);
            if (parentScrollableView == null) {
                return true;
            }
        }
        return ScrollableViewUtil.inScrollBounds(parentScrollableView, targetView, inOutPercent);
    }

    /**
     * 現在のインセット（表示領域）の位置を通知する
     */
    public void emitInOrOutScreen() {

        if (listener == null) {
            return;
        }
        // Unlike scroll events, this always reports the current state and leaves the remembered
        // state unchanged.
        if (currentInScreen()) {
            listener.inScreen();
        } else {
            listener.outScreen();
        }
    }

    public int getInOutPercent() {
        return inOutPercent;
    }

    /**
     * OnScrollChangedListener のイベント実体処理
     *
     * @param modInScreen true：画面上に占める割合が境界値を超えた場合 false：未満の場合
     */
    private void emitScrollChanged(boolean modInScreen) {

        if (listener == null) {
            return;
        }
        // Comparing with the last reported state keeps repeated scroll events from sending the
        // same notification again.
        if (modInScreen != this.isPreviousInScreen) {
            if (modInScreen) {
                listener.inScreen();
            } else {
                listener.outScreen();
            }
            this.isPreviousInScreen = modInScreen;
        }
    }
}
