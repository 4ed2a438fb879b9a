/*
 * Static helpers that walk a view's parent chain to find an enclosing ScrollView or any vertically
 * scrollable ancestor. They also test how much of a target view lies inside a base view's visible
 * scroll window. That test compares the target's hit rectangle with the base view's current scroll
 * window, with its bottom raised by the system navigation bar height. It passes when the overlap
 * area reaches the requested share of the target's own area.
 */
package jp.co.dorvalio.ma.sdk.widget.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ScrollableViewUtil {
    private ScrollableViewUtil() {}

    private static final String TAG = ScrollableViewUtil.class.getSimpleName();

    /**
     * 親のScrollViewを取得する<br>
     * @return 親のScrollView または 親がなければ null
     */
    public static ScrollView getParentScrollView(View targetView) {
        // Climbs to the first ScrollView ancestor; once the chain runs out, parent is null, so
        // null is returned.
        ViewParent parent = targetView.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return (ScrollView) parent;
    }

    /**
     * 親のスクロール可能なViewを取得
     * @return 親のView または 親がなければ null
     */
    public static View getParentScrollableView(View childView) {
        ViewParent parent = childView.getParent();
        while (parent != null) {
            // A parent that is not a View is passed over, and any view that can scroll up or down
            // counts, even if it is not a ScrollView.
            if (parent instanceof View) {
                View parentView = (View) parent;
                if (parentView.canScrollVertically(-1) || parentView.canScrollVertically(1)) {
                    return parentView;
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * baseViewにtargetViewがわずかでも収まっているかチェック
     */
    public static boolean inScrollBounds(View baseView, View targetView) {
        return inScrollBounds(baseView, targetView ,0);
    }

    /**
     * baseViewにtargetViewが指定パーセント以上収まっているかチェック
     * @param inPercent 0~100の0はtargetViewのわずかでも、100はtargetViewの100パーセントが、それぞれ判定の対象
     */
    public static boolean inScrollBounds(View baseView, View targetView, int inPercent) {
        Rect visibilityTargetRect = new Rect();
        // getHitRect gives the target's bounds in its parent's coordinates, which include the
        // scroll offset. This lines up with getParentRect's window when baseView is the target's
        // direct parent.
        targetView.getHitRect(visibilityTargetRect);

        Rect scrollParentRect = getParentRect(baseView);

        int visibleArea = calculateIntersectArea(scrollParentRect, visibilityTargetRect);
        // The cast truncates the required area. Example: a 100 x 200 target at 50 percent needs
        // 20000 * 0.5 = 10000 pixels of overlap.
        int validArea = (int) (calculateArea(visibilityTargetRect) * (inPercent / 100.0));

        if(visibleArea >= validArea){
            return true;
        } else {
            return false;
        }
    }

    private static int calculateArea(Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        return width * height;
    }

    /**
     * The overlap runs from the larger left and top to the smaller right and bottom. Example:
     * (0,0,100,100) and (50,80,150,180) overlap in (50,80,100,100), giving an area of 50 * 20 =
     * 1000.
     */
    private static int calculateIntersectArea(Rect first, Rect second) {
        // 第一引数のRectにおける左上と右下
        int firstLeft = first.left;
        int firstRight = first.right;
        int firstTop = first.top;
        int firstBottom = first.bottom;

        // 第二引数のRectにおける左上と右下
        int secondLeft = second.left;
        int secondRight = second.right;
        int secondTop = second.top;
        int secondBottom = second.bottom;

        // 交差部分の座標を取得
        int interLeft = firstLeft > secondLeft ? firstLeft : secondLeft;
        int interTop = firstTop > secondTop ? firstTop : secondTop;
        int interRight = firstRight < secondRight ? firstRight : secondRight;
        int interBottom = firstBottom < secondBottom ? firstBottom : secondBottom;

        // 交差していなければ面積は0
        if (interRight <= interLeft || interBottom <= interTop) {
            return 0;
        }

        // 交差部分の面積を返す
        return (interRight - interLeft) * (interBottom - interTop);
    }

    /**
     * The window is in the view's content coordinates: left and top are the current scroll
     * offsets, and the bottom edge is raised by the navigation bar height.
     */
    private static Rect getParentRect(View parentView) {
        return new Rect(
                parentView.getScrollX(),
                parentView.getScrollY(),
                parentView.getScrollX() + parentView.getWidth(),
                parentView.getScrollY() + parentView.getHeight() - getNavigationBarHeight(parentView.getContext())
        );
    }

    /**
     * Looks up the platform dimension navigation_bar_height by name; the result stays 0 when the
     * context is null or the lookup returns identifier 0.
     */
    private static int getNavigationBarHeight(Context aContext) {
        int aResult = 0;
        if(aContext != null){
            int aResourceId = aContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (aResourceId > 0) {
                aResult = aContext.getResources().getDimensionPixelSize(aResourceId);
            }
        }
        return aResult;
    }
}
