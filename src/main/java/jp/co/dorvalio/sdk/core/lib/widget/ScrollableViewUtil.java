package jp.co.dorvalio.sdk.core.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView 関連のユーティリティクラス
 */
public class ScrollableViewUtil {

    private static final String TAG = "ScrollableViewUtil";

    private ScrollableViewUtil() {
    }

    /**
     * View の祖先となる ScrollView を取得する
     *
     * @param view オブザーバにするView
     * @return 存在しない場合は null
     */
    public static ScrollView getParentScrollView(View view) {

        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * View の祖先となる ScrollView を取得する
     *
     * @param view オブザーバにするView
     * @return 存在しない場合は null
     */
    @Nullable
    public static View getParentScrollableView(@NonNull View view) {

        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof View) {
                View parentView = (View) parent;
                if (isScrollableView(parentView)) {
                    return parentView;
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * View から ScrollView インスタンスであるかをチェックする
     *
     * @param view スクロールエリア
     * @return true: ScrollView / false: ScrollViewではない
     */
    private static boolean isScrollableView(View view) {
        // Any ancestor that can scroll vertically in either direction counts, even if it is not a
        // ScrollView or ListView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view.canScrollVertically(-1) || view.canScrollVertically(1)) {
                return true;
            }
        }
        if (view instanceof ScrollView) {
            return true;
        }
        if (view instanceof ListView) {
            return true;
        }
        return false;
    }

    /**
     * target が ScrollView 内に収まっているかチェックする
     *
     * @param scrollableView ScrollView
     * @param targetView         判定対象 View
     * @return true: 収まっている / false: はみ出している
     */
    public static boolean inScrollBounds(View scrollableView, View targetView) {
        // A threshold of 0 makes this true for any percentage, including 0.
        return inScrollBounds(scrollableView, targetView, 0);
    }

    /**
     * target が ScrollView 内に占めるか判定
     *
     * @param scrollableView スクロールエリア
     * @param targetView     監視対象となる View
     * @param percent        判定閾値
     * @return true: percent 値を超えて占めている / false: 占めてしない
     */
    public static boolean inScrollBounds(View scrollableView, View targetView, int percent) {
        int modPer = getInPercentage(scrollableView, targetView);

        return (modPer >= percent);
    }

    /**
     * targetView が ScrollView 内に占める比率の値を取得する
     *
     * @param scrollableView スクロールエリア
     * @param targetView     監視対象となる View
     * @return targetView の ScrollView に占める比率（%）　
     */
    public static int getInPercentage(View scrollableView, View targetView) {

        if ((scrollableView == null) || (targetView == null)) {
            return 0;
        }
        // 直近のスクロールエリアとの関係存在を取得する
        View childView = getChildView(scrollableView, targetView);
        // 対象となる View の表示領域
        Rect targetRect = new Rect();
        // The hit rect is relative to the child's parent, which is the scrollable view's direct
        // child, so it is compared with a rect in scroll coordinates.
        childView.getHitRect(targetRect);
        // 現在のスクロール領域を取得する
        Rect scrollRect = getParentRect(scrollableView);

        // When the target's top and bottom both fall within the visible vertical range, 100 is
        // returned without checking horizontal bounds.
        if ((scrollRect.top <= targetRect.top) && (scrollRect.bottom >= targetRect.top) &&
                (scrollRect.top <= targetRect.bottom) && (scrollRect.bottom >= targetRect.bottom)) {
            // 完全にスクロールエリア内に含まれている
            return 100;
        }
        // 交差している領域の面積を取得する
        int intersectArea = calculateIntersectArea(scrollRect, targetRect);
        if (intersectArea <= 0) {
            return 0;
        }
        // Integer division truncates: 1500 px² of a 4000 px² target gives 37. A target with zero
        // area would divide by zero, but a zero overlap returns earlier.
        int modPer = intersectArea * 100 / calculateArea(targetRect); // targetRect の面積に対する比率を計算する

        return modPer;
    }

    // region private method

    /**
     * Rect 面積を取得する
     *
     * @param rect 領域
     * @return 面積の値（px）
     */
    private static int calculateArea(Rect rect) {
        return ((rect.right - rect.left) * (rect.bottom - rect.top));
    }

    /**
     * 重なっているRect面積を取得する
     *
     * @param r1 領域
     * @param r2 領域
     * @return 面積の値（px）
     */
    private static int calculateIntersectArea(Rect r1, Rect r2) {
        // 交差している領域の面積を取得する
        int left = ((r1.left > r2.left) ? r1.left : r2.left);
        int top = ((r1.top > r2.top) ? r1.top : r2.top);
        int right = ((r1.right < r2.right) ? r1.right : r2.right);
        int bottom = ((r1.bottom < r2.bottom) ? r1.bottom : r2.bottom);

        int width = right - left;
        int height = bottom - top;
        // 縦横いずれかで重なっていない場合は交差なし
        if (width <= 0 || height <= 0) {
            return 0;
        }
        // Example: rects (0,0,100,100) and (50,80,200,300) overlap in a 50×20 area, 1000.
        return width * height;
    }

    /**
     * 直近のスクロールエリアとの関係存在を取得する
     *
     * @param scrollableView スクロールエリア
     * @param targetView 対象となる View
     * @return targetView が含まれている直近の Child View　
     */
    private static View getChildView(@NonNull View scrollableView, @NonNull View targetView) {

        ViewParent child = targetView.getParent();
        List<View> parentList = new ArrayList<>();
        while (child != null) {
            if (!(child instanceof View)) {
                // If a non-View parent is reached first, the target itself is measured.
                return targetView;
            }
            View childView = (View) child;
            if (childView == scrollableView) {
                // ScrollView に達した場合、親Listの最後から2番目をChildとする
                if (parentList.size() >= 2) {
                    // The list runs from target.getParent() upward, so the last element is the
                    // scrollable view's direct child and the second-to-last is its child. With
                    // fewer than two entries the target itself is used.
                    return parentList.get(parentList.size() - 2);
                } else {
                    return targetView;
                }
            } else {
                parentList.add(childView);
            }
            child = child.getParent();
        }
        return targetView;
    }

    /**
     * 現在のスクロール領域を取得する
     *
     * @param scrollableView スクロールエリア
     * @return スクロールエリアの Rect 領域情報
     */
    private static Rect getParentRect(View scrollableView) {
        // The visible area is offset by the scroll position, and the navigation bar height is
        // removed from its bottom even if the view does not reach the screen bottom.
        Rect scrollRect = new Rect(
                scrollableView.getScrollX(), scrollableView.getScrollY(),
                scrollableView.getScrollX() + scrollableView.getWidth(), scrollableView.getScrollY() + scrollableView.getHeight() - getNavigationBarHeight(scrollableView.getContext())
        );
        return scrollRect;
    }

    /**
     * スマートフォン下部のナビゲーションバーの高さを取得する
     *
     * @param context コンテキスト
     * @return ナビゲーションバーの高さ（px）
     */
    private static int getNavigationBarHeight(Context context) {
        if (context == null)
            return 0;

        int resourceId = context.getResources().getIdentifier(
                "navigation_bar_height", "dimen", "android"
        );
        // A missing resource id of 0 means no navigation bar height is subtracted.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    // endregion private method
}
