/*
 * Callback contract forwarding raw touches plus tap, menu, top/bottom edge and scroll-change
 * notifications.
 */
package jp.drasavia.ui.detail.common

import android.view.MotionEvent

interface ToonEventListener {
    fun touchEvent(event: MotionEvent?)
    fun onSingleTap()
    fun onMenuShow()
    fun onMenuHide()
    fun onBottom()
    fun onTop()
    fun onScrollChanged()
    fun onEventCheck()
}
