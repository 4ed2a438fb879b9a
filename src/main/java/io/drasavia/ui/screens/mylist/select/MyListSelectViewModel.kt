/*
 * Keeps paged library lists for tabs 1 to 3 and a separate keyword search, all in Compose state so
 * that reads recompose the UI. Tab 0 is the search tab, and every tab loader skips it. The tab
 * entry points (ensureLoaded, reload, loadNext, setFilter, toggleOrder) pass through resetTabState
 * and load. load stores a request key per tab so that replies from superseded requests are
 * dropped. Search has its own query, page and flags: search fetches page 0, then loadNextSearch
 * appends later pages while the query and page it captured still match.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send

class MyListSelectViewModel : ViewModel() {
    companion object {
        /**
         * Same index that getOrderLabelRes and computeLibraryPath treat as tab 1.
         */
        const val FAVORITES_TAB_INDEX: Int = 1

        private val ORDER_RECENT: String = BaseStoreInfo.LibraryOrderType.recent.code
        private val ORDER_TITLE: String = BaseStoreInfo.LibraryOrderType.title.code
    }

    enum class FilterType {
        All,                 // 全て
        Comic,               // コミック
        MagazineComic,       // 雑誌コミック
        Hidden,             // 非表示
    }

    /**
     * Every map is keyed by tab index, and a missing entry means the default: no items, not
     * loading, no error, page 0, recent order, filter All, version 0.
     */
    private val itemsByTab = mutableStateMapOf<Int, MutableList<ContentItem>>()
    private val loadingTabs = mutableStateMapOf<Int, Boolean>()
    private val errorTabs = mutableStateMapOf<Int, String?>()
    private val pageByTab = mutableStateMapOf<Int, Int>()
    private val hasNextByTab = mutableStateMapOf<Int, Boolean>()
    private val orderByTab = mutableStateMapOf<Int, String>()
    private val filterByTab = mutableStateMapOf<Int, FilterType>()
    /**
     * Rises by one on every reset, so it changes even when the reloaded list has the same
     * contents.
     */
    private val listVersionByTab = mutableStateMapOf<Int, Int>()
    /**
     * Holds the key of the latest load issued for the tab, and load's callbacks compare against
     * it.
     */
    private val requestKeyByTab = mutableStateMapOf<Int, String>()

    // Search
    val searchResults = mutableStateListOf<ContentItem>()
    var searchLoading by mutableStateOf(false)
        private set
    /**
     * Kept apart from searchLoading so the UI can tell a first-page fetch from a next-page fetch.
     */
    var searchAppending by mutableStateOf(false)
        private set
    var searchError by mutableStateOf<String?>(null)
        private set
    var searchResultsTotalCount by mutableStateOf(0L)
        private set

    private var searchQuery by mutableStateOf("")
    /**
     * Page number to request next, taken from the last reply.
     */
    private var searchPage by mutableStateOf(0)
    private var searchHasNext by mutableStateOf(true)

    fun getItems(tab: Int): List<ContentItem> {
        // Returns the stored state list itself, so readers observe later appends.
        return itemsByTab[tab] ?: emptyList()
    }

    fun isLoading(tab: Int): Boolean {
        return loadingTabs[tab] == true
    }

    fun getError(tab: Int): String? {
        return errorTabs[tab]
    }

    fun getListVersion(tab: Int): Int {
        return listVersionByTab[tab] ?: 0
    }

    fun getFilter(tab: Int): FilterType {
        return filterByTab[tab] ?: FilterType.All
    }

    fun setFilter(tab: Int, type: FilterType) {
        // Search has no filter.
        if (tab == 0) return
        filterByTab[tab] = type
        resetTabState(tab)
        load(tab, 0, append = false)
    }

    fun isOrderByTitle(tab: Int): Boolean {
        return getOrderType(tab) == ORDER_TITLE
    }

    fun getOrderLabelRes(tab: Int): Int {
        // Title order takes precedence, and otherwise tab 1 shows the published label while other
        // tabs show the updated label.
        return when {
            // タイトルでソートされているとき
            isOrderByTitle(tab) -> R.string.library_03_filter_order_title
            // 最新順
            tab == 1 -> R.string.library_03_filter_order_published
            else -> R.string.library_03_filter_order_updated
        }
    }

    fun getFilterTextRes(tab: Int): Int {
        return when (getFilter(tab)) {
            FilterType.All -> {
                R.string.library_03_filter_all
            }

            FilterType.Comic -> {
                R.string.library_03_filter_comic
            }

            FilterType.MagazineComic -> {
                R.string.library_03_filter_magazine_comic
            }

            FilterType.Hidden -> {
                R.string.library_03_filter_hidden
            }
        }
    }

    fun toggleOrder(tab: Int) {
        if (tab == 0) return
        // An unset order counts as recent, so the first toggle switches to title.
        val next = if (isOrderByTitle(tab)) ORDER_RECENT else ORDER_TITLE
        orderByTab[tab] = next
        resetTabState(tab)
        load(tab, 0, append = false)
    }

    fun search(
        query: String,
        pageSize: Int = 60,
    ) {
        // Empty or whitespace-only input clears everything and sends no request.
        if (query.isBlank()) {
            // 空のクエリでは検索状態をすべて初期化する
            searchResults.clear()
            searchLoading = false
            searchAppending = false
            searchError = null
            searchQuery = ""
            searchPage = 0
            searchHasNext = true
            searchResultsTotalCount = 0
            return
        }
        // A new search while one is in flight is ignored, even for a different query.
        if (searchLoading) return
        searchLoading = true
        searchError = null
        searchQuery = query
        searchPage = 0
        searchHasNext = true
        send(
            Api.service.getSearch(query, pageNo = 0, pageSize = pageSize),
            { model ->
                searchResults.clear()
                val contents = model.data.contents
                if (contents != null) {
                    searchResults.addAll(contents)
                }
                val page = model.data.page
                searchHasNext = page.hasNext
                // Page 0 was just fetched, so a missing nextPageNo means page 1.
                searchPage = page.nextPageNo ?: 1
                searchResultsTotalCount = page.totalElements
                searchLoading = false
            },
            {
                searchLoading = false
                searchError = "failed"
            },
        )
    }

    fun loadNextSearch(pageSize: Int = 60) {
        if (searchQuery.isBlank() || searchAppending || searchLoading || !searchHasNext) return
        searchAppending = true
        // Captured so that the reply can be checked against the state at the moment it arrives.
        val requestedQuery = searchQuery
        val requestedPage = searchPage
        send(
            Api.service.getSearch(searchQuery, pageNo = searchPage, pageSize = pageSize),
            { model ->
                // A reply for a search that has since been replaced is discarded.
                if (searchLoading || searchQuery != requestedQuery || searchPage != requestedPage) {
                    searchAppending = false
                    return@send
                }
                val contents = model.data.contents
                if (contents != null) {
                    searchResults.addAll(contents)
                }
                val page = model.data.page
                searchHasNext = page.hasNext
                // For example, fetching page 2 with no nextPageNo sets the next page to 3.
                searchPage = page.nextPageNo ?: (searchPage + 1)
                searchResultsTotalCount = page.totalElements
                searchAppending = false
            },
            { searchAppending = false },
        )
    }

    fun ensureLoaded(tab: Int) {
        if (tab == 0) return // Search handled separately.
        // Only a missing or empty list triggers a load, so a tab whose result was empty reloads on
        // every call.
        if (itemsByTab[tab]?.isNotEmpty() == true) return
        load(tab, page = 0, append = false)
    }

    fun reload(tab: Int) {
        resetTabState(tab)
        load(tab, page = 0, append = false)
    }

    fun loadNext(tab: Int) {
        if (tab == 0) return
        if (isLoading(tab)) return
        // An unknown hasNext (null) still allows loading.
        if (hasNextByTab[tab] == false) return
        load(tab, page = pageByTab[tab] ?: 0, append = true)
    }

    private fun resetTabState(tab: Int) {
        itemsByTab.remove(tab)
        loadingTabs.remove(tab)
        errorTabs.remove(tab)
        pageByTab.remove(tab)
        hasNextByTab.remove(tab)
        // Dropping the key makes any in-flight reply for this tab fail the key check and be
        // discarded.
        requestKeyByTab.remove(tab)
        // Bumped even when nothing was loaded yet.
        listVersionByTab[tab] = (listVersionByTab[tab] ?: 0) + 1
    }

    private fun load(
        tab: Int,
        page: Int,
        append: Boolean,
    ) {
        val path = computeLibraryPath(tab)
        // Tabs outside 1 to 3 yield an empty path, so nothing is requested and the loading flag is
        // not touched.
        if (path.isEmpty()) return
        loadingTabs[tab] = true
        errorTabs[tab] = null
        val orderType = orderByTab[tab] ?: ORDER_RECENT
        // The key includes the page, so a later loadNext supersedes an earlier request too. With
        // filter All, a key for tab 2 page 3 starts with "2|recent|" and ends with "|3".
        val requestKey = buildRequestKey(tab, path, orderType, page)
        requestKeyByTab[tab] = requestKey
        send(
            Api.service.getLibrary(path, orderType, page, 30),
            { model ->
                if (requestKeyByTab[tab] != requestKey) {
                    loadingTabs[tab] = false
                    return@send
                }
                val contents = model.data.contents ?: emptyList()

                if (append) {
                    val list = itemsByTab[tab] ?: mutableStateListOf()
                    if (contents.isNotEmpty()) {
                        // Skips items whose id is already listed or appeared earlier in this
                        // batch, keeping the first copy.
                        val existingIds = list.mapTo(LinkedHashSet()) { it.id }
                        contents.forEach { item ->
                            if (existingIds.add(item.id)) {
                                list.add(item)
                            }
                        }
                    }
                    itemsByTab[tab] = list
                } else {
                    // associateBy keeps the last item for each id, but at the position where that
                    // id first appeared.
                    val uniqueByContentId = contents.associateBy { it.id }
                    val list = mutableStateListOf<ContentItem>()
                    list.addAll(uniqueByContentId.values)
                    itemsByTab[tab] = list
                }

                val pageModel = model.data.page
                hasNextByTab[tab] = pageModel.hasNext
                // For example, page 2 with no nextPageNo sets the next page to 3.
                pageByTab[tab] = pageModel.nextPageNo ?: (page + 1)
                loadingTabs[tab] = false
            },
            {
                // A failure of a superseded request sets no error.
                if (requestKeyByTab[tab] != requestKey) {
                    loadingTabs[tab] = false
                    return@send
                }
                loadingTabs[tab] = false
                errorTabs[tab] = "failed"
            },
        )
    }

    /**
     * タブとフィルタからライブラリAPIのパスを組み立てる。
     * 対象外のタブでは空文字を返す。
     */
    private fun computeLibraryPath(tab: Int): String {
        val base = when (tab) {
            1 -> "subscribed"
            2 -> "recent"
            3 -> "unlocked"
            else -> ""
        }
        return when {
            base.isEmpty() -> ""
            getFilter(tab) == FilterType.All -> base
            getFilter(tab) == FilterType.Comic -> "comic/$base"
            getFilter(tab) == FilterType.MagazineComic -> "magazine_comic/$base"
            // Hidden changes the path only on tab 3, for example "unlocked/hidden". On tabs 1 and
            // 2 it falls through to the base path.
            getFilter(tab) == FilterType.Hidden && tab == 3 -> "$base/hidden"
            else -> base
        }
    }

    /** 現在選択されている並び順。未設定なら新しい順。 */
    fun getOrderType(tab: Int): String {
        return orderByTab[tab] ?: ORDER_RECENT
    }

    private fun buildRequestKey(
        tab: Int,
        path: String,
        orderType: String,
        page: Int,
    ): String {
        // Joins the four parts with '|'.
        return "$tab|$path|$orderType|$page"
    }
}
