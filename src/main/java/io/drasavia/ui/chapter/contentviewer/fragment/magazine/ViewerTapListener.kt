package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.MotionEvent
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import kotlin.jvm.internal.Ref

/**
 * Tap listener installed on the viewer's [TouchImageView].
 *
 * `onSingleTapConfirmed` dispatches the tap direction, computed from the
 * view's width and height; `onDoubleTapConfirmed` always returns false.
 */
class ViewerTapListener(
    private val width: Ref.FloatRef,
    private val height: Ref.FloatRef
) : TouchImageView.TapListener {
    /**
     * Width and height are read from the shared refs at tap time, so later updates are seen. A
     * null event throws NullPointerException at the e!! check.
     */
    override fun onSingleTapConfirmed(e: MotionEvent?) {
        dispatcherEvent(
            "STORE_DETAIL_GESUTRE_LISTENER",
            EpubUtil.getDirection(e!!, width.element, height.element)
        )
    }

    /**
     * This always returns false, whatever the event, including null.
     */
    override fun onDoubleTapConfirmed(e: MotionEvent?): Boolean {
        return false
    }
}
