package jp.drasavia.ui.userreview

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose users override only what they need (the review form: onTextChanged).
 */
interface CustomTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
