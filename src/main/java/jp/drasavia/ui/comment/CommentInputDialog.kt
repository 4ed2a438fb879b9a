/*
 * Builds a title-less dialog showing the comment input layout, set up entirely during
 * construction.
 */
package jp.drasavia.ui.comment

import android.app.Dialog
import android.content.Context
import android.view.Window
import jp.drasavia.R

class CommentInputDialog(
    context: Context?
) : Dialog(context!!) {
    init {
        init()
    }

    private fun init() {
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.comment_input_layout)
    }
}
