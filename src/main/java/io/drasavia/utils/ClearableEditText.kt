package io.drasavia.utils

import android.widget.EditText

/**
 * Plain-argument form of [EditText.makeClearableEditText] for callers that pass the field first
 * (the account edit screen): the same clear-icon handling on [editText].
 */
fun makeClearableEditText(
    editText: EditText,
    onIsNotEmpty: (() -> Unit)?,
    onCleared: (() -> Unit)?,
    isCompoundDrawables: Boolean,
) {
    editText.makeClearableEditText(onIsNotEmpty, onCleared, isCompoundDrawables)
}
