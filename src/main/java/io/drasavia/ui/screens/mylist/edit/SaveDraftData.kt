/*
 * Suspending wrapper that hands the edit data to the view model's saveDraft.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context

private suspend fun saveDraftData(
    viewModel: MyListEditViewModel,
    context: Context,
    data: MyListEditData
) {
    viewModel.saveDraft(context, data)
}
