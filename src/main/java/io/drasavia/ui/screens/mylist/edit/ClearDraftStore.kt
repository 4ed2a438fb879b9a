/*
 * Suspending wrapper that delegates to MyListEditDraftStore.clear with the given context.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context

internal suspend fun clearDraftStore(context: Context) {
    MyListEditDraftStore.clear(context)
}
