/*
 * Declares a contract for supplying a RecyclerView scroll listener.
 */
package jp.drasavia.ui.main

import androidx.recyclerview.widget.RecyclerView

interface GetScrollInfo {
    val listener: RecyclerView.OnScrollListener
}
