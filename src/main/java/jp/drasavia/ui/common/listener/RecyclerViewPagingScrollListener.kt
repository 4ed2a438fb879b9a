/*
 * Asks its callback for the next page when a RecyclerView with a LinearLayoutManager scrolls near
 * its end, numbering pages from 1. The loading flag blocks further requests until the item count
 * grows past the count seen at the last load.
 */
package jp.drasavia.ui.common.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewPagingScrollListener : RecyclerView.OnScrollListener {
  var previousTotal: Int
  var loading: Boolean
  var visibleItemCount: Int
  var totalItemCount: Int
  var firstVisibleItem: Int
  var page: Int = 0
  val callback: PagingCallBack

  constructor(callback: PagingCallBack) : super() {
    previousTotal = 0
    // Starting in the loading state means nothing is requested until the first items arrive.
    loading = true
    visibleItemCount = 0
    totalItemCount = 0
    firstVisibleItem = 0
    page = 0
    this.callback = callback
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    super.onScrolled(recyclerView, dx, dy)
    visibleItemCount = recyclerView.childCount
    totalItemCount = recyclerView.layoutManager!!.itemCount
    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    if (loading) {
      if (totalItemCount > previousTotal) {
        loading = false
        previousTotal = totalItemCount
      }
    }
    // With 20 items, 5 visible and the first visible at 10, 20 - 5 = 15 <= 15, so the next page is
    // requested.
    if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleItemCount) {
      callback.onLoadMore(++page)
      loading = true
    }
  }

  interface PagingCallBack {
    fun onLoadMore(page: Int)
  }
}
