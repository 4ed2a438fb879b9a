/*
 * Shows a list of image items as pages, one inflated cell per item, with each item's image URL
 * loaded through Glide into the cell's TouchImageView. For each bound position, the adapter stores
 * that cell's TouchImageView in registeredViews, so getItem can return the view at that adapter
 * position. Items must be set through addItem before the adapter is asked for view types, because
 * getItemViewType dereferences the list without a null check. Each holder remembers the last path
 * it requested, and a load that finishes after the holder was rebound to another URL is dropped.
 * Single taps on an image are broadcast through EventReceiver.
 */
package io.drasavia.ui.chapter.contentviewer.controller

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.util
import io.drasavia.model.item.ImageItem
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getContext
import jp.drasavia.R

class ImageViewAdapter<T : ViewDataBinding, D>(
    val context: Context,
    @LayoutRes val cell: Int,
    val bindingVariableId: Int? = null,
    val bindingListener: Pair<Int, Any>? = null
) : RecyclerView.Adapter<ImageViewAdapter.ImageViewHolder<T>>(), View.OnClickListener {

    /**
     * A null list counts as empty, so getItemCount returns 0 until addItem is called.
     */
    var items: List<D>? = null
    var listener: (() -> Unit)? = null
    /**
     * Indexed by adapter position, and filled only as positions are bound, so it can hold fewer
     * entries than items.
     */
    var registeredViews = ArrayList<TouchImageView>()

    /**
     * Replaces the whole list rather than appending to it.
     */
    fun addItem(item: List<D>) {
        this.items = item
    }

    /**
     * Throws IndexOutOfBoundsException for a position that has not been bound yet.
     */
    fun getItem(position: Int) : TouchImageView {
        return registeredViews[position]
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int = when {
        // Only the final position gets VIEW_TYPE_LAST; with 5 items, position 4 gives 2 and
        // positions 0 to 3 give 1.
        items!!.size - 1 == position -> VIEW_TYPE_LAST
        else -> VIEW_TYPE_IMAGE
    }

    override fun onBindViewHolder(viewHolder: ImageViewHolder<T>, position: Int) {
        items?.apply {
            try {
                util.trace("## onBindViewHolder position : $position")
                viewHolder.onBindViewHolder(items!![position])

                // Rebinding a position, for example after scrolling back, replaces the existing
                // entry so indices in the list keep matching adapter positions.
                if (position < registeredViews.size) {
                    registeredViews[position] = viewHolder.itemView.findViewById<TouchImageView>(R.id.image_view)
                } else {
                    // Inserting at an index past the end throws. With 3 entries and position 5,
                    // the exception is caught below and that view is not registered.
                    registeredViews.add(position,viewHolder.itemView.findViewById<TouchImageView>(R.id.image_view))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder<T> {
        // The viewType is not used, so the last page and all other pages use the same cell layout.
        return object : ImageViewHolder<T>(cell, parent, bindingVariableId, bindingListener) {}
    }

    override fun onClick(view: View?) {}

    class TestViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    open class ImageViewHolder<T : ViewDataBinding>
    constructor(@LayoutRes cell: Int,
                parent: ViewGroup,
                private val bindingVariableId: Int? = null,
                private val bindingListener: Pair<Int, Any>? = null) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(cell, parent, false)) {
        /**
         * Null when the inflated layout is not a data binding layout, which is why every use below
         * is a safe call.
         */
        val binding = DataBindingUtil.bind<T>(itemView)
        /**
         * The path of the most recent loadImg call, compared when a bitmap arrives so results for
         * an earlier binding are discarded.
         */
        private var currentPath: String? = null
        fun onBindViewHolder(item: Any?){
            try {
                if (bindingVariableId != null) {
                    binding?.setVariable(bindingVariableId, item)
                }
                if (bindingListener != null) {
                    binding?.setVariable(bindingListener.first, bindingListener.second)
                }
                // Items that are not ImageItem fail this cast, and the exception skips the tap
                // listener setup.
                loadImg((item as ImageItem).imgUrl)
                itemView.findViewById<TouchImageView>(R.id.image_view).setTabListener(object :
                    TouchImageView.TapListener{
                    override fun onSingleTapConfirmed(event: MotionEvent?) {
                        // The TapListener itself is passed as the event source, not the view or
                        // the holder.
                        EventReceiver.dispatcherEvent(this,"STORE_DETAIL_GESUTRE_LISTENER")
                    }

                    override fun onDoubleTapConfirmed(event: MotionEvent?): Boolean {
                        return false
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun loadImg(imagePath: String) {
            try {
                util.trace("### imagePath : $imagePath")
                currentPath = imagePath
                // Clears the previous bitmap first, so a recycled cell does not keep showing an
                // older page while the new one loads.
                itemView.findViewById<TouchImageView>(R.id.image_view)?.setImageBitmap(null)

                // The request is started with submit() and given no view target, so the bitmap
                // reaches the screen only through the listener below.
                GlideApp.with(this.getContext()!!)
                    .asBitmap()
                    .load(imagePath)
                    .placeholder(null)
                    .skipMemoryCache(false)
                    .thumbnail(1f)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean): Boolean {

                            // Returning true marks the result as handled in both branches, so
                            // Glide does nothing more with it.
                            return if (resource != null) {

                                    // The new thread only posts to util.handler, so the bitmap is
                                    // set on whichever thread that handler serves.
                                    Thread(Runnable {
                                        // 화면 표시 작업 구현
                                        util.handler.post(Runnable {
                                            // For example, if the holder requested A, was rebound
                                            // to B, and A then arrives, currentPath is B and A's
                                            // bitmap is ignored.
                                            if(currentPath == imagePath && itemView.findViewById<TouchImageView>(R.id.image_view) != null){
                                                val background: TouchImageView? = itemView.findViewById(R.id.image_view)
                                                background?.setImageBitmap(resource)
                                            }
                                        })
                                    }).start()
                                true
                            }else{
                                true
                            }
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean): Boolean {
                            // A failed load is consumed here. The view stays empty, since no
                            // placeholder or error image is set.
                            return true
                        }
                    })
                    .submit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_IMAGE = 1
        private const val VIEW_TYPE_LAST = 2
    }
}
