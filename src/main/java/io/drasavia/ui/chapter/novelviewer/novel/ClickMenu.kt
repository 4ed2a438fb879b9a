/*
 * Declares a click callback that receives the view used as anchor.
 */
package io.drasavia.ui.chapter.novelviewer.novel

import android.view.View

interface ClickMenu {
    fun itemClick(anchor: View)
}
