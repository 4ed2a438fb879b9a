package io.drasavia.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that reports only the new text; subclasses override [onTextChanged].
 */
abstract class SimpleTextWatcher : TextWatcher {

    open fun onTextChanged(value: String?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged(s?.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
