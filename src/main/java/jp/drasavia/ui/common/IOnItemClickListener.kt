/*
 * Callback that reports which adapter item was clicked, with its view, position and view type.
 */
package jp.drasavia.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface IOnItemClickListener {

    fun onItemClick(parent : RecyclerView.Adapter<*>, view : View, position : Int, viewType : Int)

}
