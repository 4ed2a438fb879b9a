/*
 * Waits until the anchor has a nonzero measured size, then adds delta to the shared yOffset, moves
 * the bubble popup there, and 200 ms later runs ShowLayoutLambda in mode 1.
 */
package io.drasavia.ui.component

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import io.drasavia.library.extensions.delayed
import kotlin.jvm.internal.Ref

/**
 * 앵커의 레이아웃이 끝난 후에 호출되어 팝업을 delta 만큼 옮김
 */
class LayoutAnchorOffsetListener(
    private val anchor: RelativeLayout,
    private val pendingOffset: Ref.IntRef,
    private val yOffset: Ref.IntRef,
    private val delta: Ref.IntRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (anchor.measuredWidth > 0 && anchor.measuredHeight > 0) {
            anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            pendingOffset.element = 0
            // Offsets accumulate: a yOffset of 10 and a delta of 30 give 40.
            yOffset.element += delta.element
            PopupHolder.popupWindow?.update(0, yOffset.element, -2, -2)

            delayed(ShowLayoutLambda(anchor,1), 200)
        }
    }
}
