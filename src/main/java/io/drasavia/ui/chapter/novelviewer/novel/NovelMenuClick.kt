/*
 * Declares a menu click callback that takes the anchor view.
 */
package io.drasavia.ui.chapter.novelviewer.novel

import android.view.View

interface NovelMenuClick {
    fun menuClick(anchor: View)
}
