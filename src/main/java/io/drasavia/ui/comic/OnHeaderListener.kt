/*
 * Declares callbacks for a header's unlock-all dialog and sort order changes.
 */
package io.drasavia.ui.comic

interface OnHeaderListener {
    fun onUnlockAllDialog()
    fun onSortChange(isNew: Boolean)
}
