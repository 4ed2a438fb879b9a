/*
 * Inflates the comment list app bar layout as a child of this RelativeLayout and sets up its data
 * binding. The hosting context becomes the binding's lifecycle owner when it is one, and the
 * comment listener is handed to the binding. A new sort view model starts with the saved sort
 * label, posted rather than set. findCachedView memoises view lookups by id.
 */
package io.drasavia.ui.comment.appbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import io.drasavia.databinding.ItemCommentListAppbarBinding
import io.drasavia.model.CommentSortViewModel
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.fragment.CommentListFragment
import jp.drasavia.R

/**
 * CommentAppBar
 */

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class CommentAppBar(context: Context, commentListener: CommentListFragment.OnCommentListener) : RelativeLayout(context) {

    /**
     * Created on the first lookup and maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var listener: CommentListFragment.OnCommentListener = commentListener
    lateinit var mBinding: ItemCommentListAppbarBinding


    init {
        mBinding =
            DataBindingUtil.inflate<ItemCommentListAppbarBinding>(LayoutInflater.from(context), R.layout.item_comment_list_appbar, this, true)
                .apply {
                    // The cast yields null when the context is not a LifecycleOwner.
                    lifecycleOwner = context as? LifecycleOwner
                    this.listener = this@CommentAppBar.listener
                    viewModel = CommentSortViewModel()
                    viewModel?.sortText?.postValue(ContentPreference.currentSortLabel)
                }
    }


    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = null
        view = viewCache!![id]

        // Both a missing key and a stored null land here, so an id absent from the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
