package io.drasavia.ui.main.account.myaccount.member.view

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only printable ASCII characters (letters, digits and symbols) in a password field.
 */
class CustomInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            // The range '!'..'~' drops spaces and every non-ASCII character, so "a b1é" becomes
            // "ab1".
            if (c in '!'..'~') kept.append(c)
        }
        // null keeps the source as typed.
        return if (kept.length == end - start) null else kept
    }
}
