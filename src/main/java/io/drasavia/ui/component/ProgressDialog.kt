/*
 * A modal dialog showing the progress layout on a transparent window background. Neither the back
 * key nor an outside touch can cancel it, so whoever shows it must dismiss it.
 */
package io.drasavia.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.LayoutDialogProgressBinding

class ProgressDialog(context: Context) : Dialog(context) {

    val binding: LayoutDialogProgressBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_progress, null, false)

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        setContentView(binding.root)
    }
}
