/*
 * Waits until the anchor has a nonzero measured size, then shifts the shared bubble popup and, 200
 * ms later, runs ShowLayoutLambda in mode 0.
 */
package io.drasavia.ui.component

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import io.drasavia.library.extensions.delayed
import kotlin.jvm.internal.Ref

/**
 * 앵커의 레이아웃이 끝난 후에 호출되어 팝업을 앵커 높이만큼 위로 옮김
 */
class LayoutAnchorListener(
    private val anchor: RelativeLayout,
    private val pendingOffset: Ref.IntRef,
    private val yOffset: Ref.IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (anchor.measuredWidth > 0 && anchor.measuredHeight > 0) {
            // Unregistering first makes the shift run once; otherwise every later layout pass
            // would subtract the height again.
            anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            pendingOffset.element = 0

            yOffset.element -= anchor.height
            PopupHolder.popupWindow?.update(0, yOffset.element, -2, -2)

            delayed(ShowLayoutLambda(anchor, 0), 200)
        }
    }
}
