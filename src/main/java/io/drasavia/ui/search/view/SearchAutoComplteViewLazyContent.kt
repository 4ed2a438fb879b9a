/*
 * Fills a lazy list with up to three suggestion sections (keywords, contents, authors), each
 * headed by its own header and skipped entirely when its list is null or empty. Keyword rows open
 * an additional-search scheme, while content and author rows copy their text into the shared
 * keyword state and then call search on the listener. Every row is also given the current keyword
 * value at composition time.
 */
package io.drasavia.ui.search.view

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import io.drasavia.core.StoreInfo
import io.drasavia.ui.search.SearchListener
import io.drasavia.ui.search.SearchListenerImpl
import io.drasavia.ui.search.model.SearchResultHolder
import io.drasavia.utils.openScheme

class SearchAutoComplteViewLazyContent(
    private val model: SearchResultHolder,
    private val currentKeyword: MutableState<String>,
    private val context: Context,
    private val searchListener: SearchListener?
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        model.result.data.keywords?.takeIf { it.isNotEmpty() }?.let { list ->
            it.item(content = SearchAutoCompleteComposables.keywordHeader)
            // Inside this lambda `it` is the row index, shadowing the LazyListScope parameter, so
            // list[it] picks that row's suggestion.
            it.items(list.size) {
                SearchAutoCategoryItem(text = list[it].keyword, keyword = currentKeyword.value) {
                    // For example, keyword "cat" yields
                    // <prefixScheme>://search/additional/keyword:cat.
                    context.openScheme("${StoreInfo.instance.prefixScheme}://search/additional/keyword:${list[it].keyword}")
                }
            }
        }
        model.result.data.contents?.takeIf { it.isNotEmpty() }?.let { list ->
            it.item(content = SearchAutoCompleteComposables.contentHeader)
            it.items(list.size) {
                SearchAutoCategoryItem(text = list[it].keyword, keyword = currentKeyword.value) {
                    currentKeyword.value = list[it].keyword
                    (searchListener as SearchListenerImpl?)?.search()
                }
            }
        }
        model.result.data.authors?.takeIf { it.isNotEmpty() }?.let { list ->
            it.item(content = SearchAutoCompleteComposables.authorHeader)
            it.items(list.size) {
                SearchAutoCategoryItem(text = list[it].keyword, keyword = currentKeyword.value) {
                    currentKeyword.value = list[it].keyword
                    (searchListener as SearchListenerImpl?)?.search()
                }
            }
        }
    }
}
