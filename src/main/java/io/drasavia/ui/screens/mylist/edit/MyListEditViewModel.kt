/*
 * Backs the my-list edit form by choosing its starting content: an existing list fetched by a
 * positive id, otherwise a locally saved draft, otherwise a blank form. Results reach the caller
 * through callbacks. Draft saving and clearing run in viewModelScope coroutines, so they stop when
 * the view model is cleared. Create and update calls go through Api.service with sendWithMessage,
 * and each failure passes its code and message on.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.model.DefaultModel
import io.drasavia.model.MyListPostData
import io.drasavia.model.MyListPostModel
import io.drasavia.model.body.MyListBody
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.launch

class MyListEditViewModel : ViewModel() {

    /**
     * Tells the caller where the form data came from: Edit for a fetched list, Draft for stored
     * local data, and Blank (with null data) when neither exists.
     */
    enum class Mode { Blank, Draft, Edit }

    private val repo = MyListEditRepository()

    fun buildBody(data: MyListEditData): MyListBody = repo.buildBody(data)

    fun clearDraft(context: Context) {
        viewModelScope.launch {
            repo.clearDraft(context)
        }
    }

    fun loadInitial(
        context: Context,
        id: Int?,
        onLoaded: (Mode, MyListEditData?) -> Unit,
        onError: (String) -> Unit
    ) {
        // Only a positive id counts as an existing list, so an id of null, 0 or -1 falls through
        // to the draft lookup.
        if (id != null && id > 0) {
            repo.fetchById(id, { data -> onLoaded(Mode.Edit, data) }, { onError(it) })
        } else {
            viewModelScope.launch {
                val draft = repo.loadDraft(context)
                if (draft != null) onLoaded(Mode.Draft, draft) else onLoaded(Mode.Blank, null)
            }
        }
    }

    fun putMyList(
        id: Int,
        body: MyListBody,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // The returned DefaultModel is discarded, because success alone triggers onSuccess.
        Api.service.putMyList(id, body).sendWithMessage(
            { _: DefaultModel -> onSuccess() },
            { _, code, msg -> onError(code, msg) }
        )
    }

    fun postMyList(
        body: MyListBody,
        onSuccess: (data: MyListPostData) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        Api.service.postMyList(body).sendWithMessage(
            { model: MyListPostModel -> onSuccess(model.data) },
            { _, code, msg -> onError(code, msg) }
        )
    }

    fun saveDraft(context: Context, data: MyListEditData) {
        viewModelScope.launch {
            repo.saveDraft(context, data)
        }
    }
}
