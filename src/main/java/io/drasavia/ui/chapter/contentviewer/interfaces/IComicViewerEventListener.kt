package io.drasavia.ui.chapter.contentviewer.interfaces

import android.view.MotionEvent

interface IComicViewerEventListener {
    // 스크롤 하는 체크
    fun onEventCheck()

    /**
     * Called when the viewer's scroll position changes.
     */
    fun onScrollChanged()

    // 화면 하단 스크롤바운스가 일어날 경우
    fun onOverScrolled()
    /**
     * Reached the top of the content.
     */
    fun onTop()
    fun onBottom()
    fun onMenuShow()
    fun onMenuHide()
    fun onSingleTap()
    fun touchEvent(event : MotionEvent)
}
