/*
 * Hides the given loading dialog and then dismisses it.
 */
package io.drasavia.ui.component

fun hideLoadingDialog(loadingDialog: ProgressDialog) {
    loadingDialog.hide()
    loadingDialog.dismiss()
}
