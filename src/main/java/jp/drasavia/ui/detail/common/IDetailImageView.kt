/*
 * Contract for a detail image view that can be readied, destroyed, shown or hidden.
 */
package jp.drasavia.ui.detail.common

interface IDetailImageView {
    fun ready(contentsViewLayout: IDetailLayout)
    fun destroy()
    fun setVisible(visible: Boolean)
    val isOnScreen: Boolean
}
