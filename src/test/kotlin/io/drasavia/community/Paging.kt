package io.drasavia.community

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import io.drasavia.AppTest.Companion.awaitMain
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The first page a screen's paged list shows: [flow] is collected as a list adapter does, on the
 * main thread, until its first load ends (or the pages the view model holds arrive). A failed load
 * fails the test with the load's error.
 */
fun <T : Any> firstPage(flow: Flow<PagingData<T>>): List<T> {
    // Items are compared by equality. The list callbacks do nothing because only the final
    // snapshot is read.
    val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        },
        Dispatchers.Main, Dispatchers.Main
    )
    // loading marks that a refresh started. Without it, the NotLoading state seen before the first
    // load would be taken as the load's end.
    var loading = false
    var refresh: LoadState? = null
    differ.addLoadStateListener {
        if (it.source.refresh is LoadState.Loading) loading = true
        // Pages the view model already holds come back without a new load.
        else if (loading || differ.itemCount > 0) refresh = it.source.refresh
    }
    // The main dispatcher keeps submitData and the listener on the main looper that awaitMain
    // drives.
    val scope = CoroutineScope(Dispatchers.Main)
    // collectLatest drops an older PagingData as soon as a newer one arrives.
    scope.launch { flow.collectLatest { differ.submitData(it) } }
    try {
        // refresh is only set once the load ends, as NotLoading or Error.
        awaitMain { refresh != null }
        (refresh as? LoadState.Error)?.let { throw AssertionError("the list did not load", it.error) }
        // snapshot().items holds the loaded items without placeholders.
        return differ.snapshot().items
    } finally {
        // Cancelling stops the collection, so the differ does no work after this returns, even
        // when the load failed.
        scope.cancel()
    }
}

/** Signs in the stand-in's seed member (reader@example.com) through the app's e-mail sign-in. */
fun signInSeedReader() {
    // Sign-in finishes asynchronously. Both the member state and the seed member's id must be
    // stored before continuing.
    SignInViewModel().signInProcess(SignInModel("reader@example.com", "reader-pass"))
    awaitMain { !UserPreference.isGuest && UserPreference.userId == "100000" }
}
