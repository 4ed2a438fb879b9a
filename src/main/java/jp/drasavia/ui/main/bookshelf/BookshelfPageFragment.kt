/*
 * Builds one bookshelf page: a FrameLayout with an ImageView beneath a RecyclerView whose
 * scrolling toggles the host activity's floating view. onCreateView reads the two indexes from the
 * arguments set by newInstance and creates the views. onViewCreated registers response with
 * EventReceiver under "test" and then calls requestFavorite, and onDestroyView removes the scroll
 * listeners. response only logs the received item's type.
 */
package jp.drasavia.ui.main.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.core.BaseFragment
import jp.drasavia.manager.EventReceiver
import jp.drasavia.manager.ReceiverItem
import jp.drasavia.manager.RequestManager
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.util

class BookshelfPageFragment : BaseFragment() {

    private var tabIndex = 0
    private var typeIndex = 0
    private var mRecyclerView: RecyclerView? = null
    private var mImageView: ImageView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // BookshelfMainFragment calls newInstance(typeIndex, page), so "type" holds the tab.
        tabIndex = arguments?.getInt("type") ?: 0
        // Absent arguments or keys leave both indexes at 0.
        typeIndex = arguments?.getInt("position") ?: 0
        val layout = FrameLayout(requireContext())
        mRecyclerView = context?.let { RecyclerView(it) }
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The host must be a MainActivity or the cast throws; dy <= 0 (an upward scroll or
                // none) shows the floating view, and any downward scroll hides it.
                if (activity != null) {
                    (activity as MainActivity).setShowFloatingView(dy <= 0)
                }
            }
        })

        mImageView = ImageView(context)

        // The ImageView is added first, so the FrameLayout draws the RecyclerView over it.
        layout.addView(mImageView)
        layout.addView(mRecyclerView)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            Bundle()
            // Removes the anonymous listener, which holds a reference to this fragment.
            mRecyclerView?.clearOnScrollListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // response is registered before the request is sent.
        EventReceiver.addEventReceiver("test", this::response);

        RequestManager.instance.requestFavorite()
    }

    fun response(item:ReceiverItem){
        DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@@ response",item.type)
    }

    inner class ViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder(view){

    }

    class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            TODO("not implemented")
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            TODO("not implemented")
        }

        override fun getItemCount(): Int {
            TODO("not implemented")
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int, type: Int): BookshelfPageFragment {
            val fragment = BookshelfPageFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putInt("type", type)


            // Logs both values before they are attached to the fragment.
            util.trace(this,"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ",position,type)

            fragment.arguments = args
            return fragment
        }
    }
}
