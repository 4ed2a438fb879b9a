/*
 * Lifecycle contract for a detail image view. It can be readied alone, with its IDetailLayout, or
 * with both the layout and a shared list of views, and it also reports whether it is on screen.
 */
package io.drasavia.ui.chapter.contentviewer.interfaces

interface IDetailImageView {
    fun ready()
    fun ready(contentsViewLayout: IDetailLayout)
    fun ready(
        contentsViewLayout: IDetailLayout,
        detailImageViewList: MutableList<IDetailImageView>
    )

    fun isOnScreen() : Boolean
    fun setVisible(status: Boolean)
    fun destroy()
}
