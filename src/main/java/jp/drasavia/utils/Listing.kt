package jp.drasavia.utils

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import jp.drasavia.ui.adaptor.HeaderInfo

/**
 * Data class that is necessary for a UI to show a listing and interact w/ the rest of the system
 */
data class Listing<T : Any>(
    // the LiveData of paged lists for the UI to observe
    val pagedList: LiveData<PagedList<T>>,
    // represents the refresh status to show to the user
    val refreshState: LiveData<RefreshState>,
    // refreshes the data
    val refresh: () -> Unit,
    val headerData: LiveData<HeaderInfo>
)
