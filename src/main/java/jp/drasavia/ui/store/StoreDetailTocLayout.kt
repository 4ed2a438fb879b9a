/*
 * Slide-in table-of-contents panel: it inflates a layout with a title, a RecyclerView of Navi
 * entries and a background scrim, and slides the inner panel between translationX 0 (open) and
 * minus its own width (hidden). The hidden offset is known only after the first layout pass, and
 * until then setOpenAndClose does nothing. Opening makes the view visible and refills the adapter
 * from a copy of tocList. Closing slides the panel back, and once it rests off-screen the view is
 * hidden and the adapter emptied. Tapping a row dispatches a page-change event.
 */
package jp.drasavia.ui.store

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.drasavia.R
import jp.drasavia.constant.Tween
import jp.drasavia.epub.EpubDatas.Navi
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.TweenManager
import jp.drasavia.manager.TweenManager.TweenListener
import jp.drasavia.manager.TweenManager.TweenObject
import kotlinx.android.synthetic.main.store_detail_toc.*

class StoreDetailTocLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmOverloads
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    // Holds the last list given to setData; the adapter only ever gets copies, so clearing the
    // adapter's list leaves this one intact.
    var tocList = ArrayList<Navi>()
    private var tocAdapater: TocAdapter = TocAdapter(ArrayList(tocList))
    private var tweenOpenAndClose: TweenObject = getTweenOpenAndClose()
    // Stays null until the first global layout, so early open or close calls are ignored.
    private var hideX: Float? = null
    private var mIsOpen: Boolean = false

    init {
        View.inflate(context, R.layout.store_detail_toc, this)

        store_detail_toc_recycleview.adapter = tocAdapater
        store_detail_toc_recycleview.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }

        // Tapping the scrim closes the panel, and returning true stops the touch from going
        // further.
        store_detail_toc_background.setOnTouchListener { _, _ ->
            setOpenAndClose(false)
            true
        }

        // Consume all touches so they don't reach the views behind this layout
        setOnTouchListener { _, _ -> true }

        // Once laid out, park the panel off-screen to the left by its own width
        store_detail_toc_layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, a panel 300 px wide gives hideX = -300.
                hideX = (store_detail_toc_layout.width * -1).toFloat()
                hideX?.let { store_detail_toc_layout.translationX = it }
                // mIsOpen is already false here, so isFirst is needed to get past the early
                // return; the panel is then closed without animation and hide() runs at once.
                setOpenAndClose(false, false, true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    store_detail_toc_layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    store_detail_toc_layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    // Doesn't open the panel; the adapter gets its own copy, so a later hide() cannot empty
    // tocList.
    fun setData(title: String, tocList: ArrayList<Navi>) {
        store_detail_toc_tv_title.text = title
        this.tocList.clear()
        this.tocList.addAll(tocList)
        tocAdapater.setData(ArrayList(this.tocList))
    }

    fun toggle() {
        setOpenAndClose(!mIsOpen)
    }

    // Returns early when the state is unchanged unless isFirst is set. When opening, the target is
    // 0; when closing, it is hideX, e.g. -300. With animation, hide() waits for the tween's
    // onComplete; without it, hide() runs right away.
    fun setOpenAndClose(isOpen: Boolean, useAni: Boolean = true, isFirst: Boolean = false) {
        if (mIsOpen == isOpen && !isFirst) return
        hideX?.let {
            var moveX = it
            mIsOpen = isOpen

            if (mIsOpen) {
                store_detail_toc_background.visibility = View.VISIBLE
                show()
            } else {
                store_detail_toc_background.visibility = View.GONE
            }

            if (mIsOpen) {
                moveX = 0F
            }

            if (useAni) {
                tweenOpenAndClose.setValue("", store_detail_toc_layout.translationX, moveX)?.start()
            } else {
                store_detail_toc_layout.translationX = moveX
                if (!mIsOpen) hide()
            }
        }
    }

    private fun hide() {
        visibility = View.GONE
        // The rows are dropped while hidden; show() rebuilds them from tocList.
        tocAdapater.setData(null)
    }

    private fun show() {
        visibility = View.VISIBLE
        tocAdapater.setData(ArrayList(tocList))
    }

    private fun getTweenOpenAndClose(): TweenObject {
        return TweenManager.instance.create(true).setDuration(400L).setInterpolator(Tween.QuintEaseOut())
                .setListener(object : TweenListener() {
                    override fun onUpdate(category: String, value: Float): Boolean {
                        store_detail_toc_layout.translationX = value
                        return super.onUpdate(category, value)
                    }

                    override fun onComplete(category: String?, value: Float): Boolean {
                        // A close ends at hideX, which is not zero, so only a finished close hides
                        // the view; an open ends at 0 and stays visible.
                        if (value != 0F) {
                            hide()
                        }
                        return super.onComplete(category, value)
                    }
                })
    }

    // Empties both lists and destroys the tween.
    fun destory() {
        tocList.clear()
        tocAdapater.setData(null)
        tweenOpenAndClose.destroy()
    }

    // Never intercepts, so child views get touches first; the layout's own listener then consumes
    // whatever they leave.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    private class TocAdapter(var tocList: ArrayList<Navi>) : RecyclerView.Adapter<TocViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.toc_item, parent, false)
            return TocViewHolder(layout)
        }

        /**
         * Null clears the current list in place; a non-null list replaces the reference, so
         * callers pass copies.
         */
        fun setData(tocList: ArrayList<Navi>?) {
            if (tocList == null) {
                this@TocAdapter.tocList.clear()
            } else {
                this@TocAdapter.tocList = tocList
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return tocList.size
        }

        override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
            holder.bind(tocList[position])
        }
    }

    private class TocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView? = itemView.findViewById(R.id.toc_item_tv_title)
        val tvPage: TextView? = itemView.findViewById(R.id.toc_item_tv_page)

        fun bind(item: Navi?) {
            item?.let {
                tvTitle?.text = item.title
                // Pages are shown one-based, e.g. page 0 shows "1", while the dispatched event
                // carries the zero-based page.
                tvPage?.text = (item.page + 1).toString()
                itemView.setOnClickListener {
                    EventManager.instance.dispatcher("storedetailchangepage", ChangePageData(3, item.page))
                }
            }
        }
    }
}
