/*
 * Inflates the same comment list app bar layout into this RelativeLayout for the paging comment
 * list. It gives the binding the context as lifecycle owner when possible, plus a new sort view
 * model seeded with the saved sort label. The listener is kept only as a property and is not
 * handed to the binding.
 */
package io.drasavia.ui.comment.paging3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import io.drasavia.databinding.ItemCommentListAppbarBinding
import io.drasavia.model.CommentSortViewModel
import io.drasavia.preferences.ContentPreference
import jp.drasavia.R

/**
 * DrasaviaCmtAppBar
 */

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class DrasaviaCmtAppBar(context: Context, commentListener: DrasaviaCmtListFragment.OnCommentListener) : RelativeLayout(context) {

    /**
     * Built lazily on first lookup and maps view ids to found views.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var listener: DrasaviaCmtListFragment.OnCommentListener = commentListener
    lateinit var mBinding: ItemCommentListAppbarBinding


    init {
        mBinding =
            DataBindingUtil.inflate<ItemCommentListAppbarBinding>(LayoutInflater.from(context), R.layout.item_comment_list_appbar, this, true)
                .apply {
                    lifecycleOwner = context as? LifecycleOwner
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

        // A missing key and a stored null both trigger findViewById, so ids absent from the layout
        // are looked up again on each call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
