/*
 * Builds a horizontally scrolling ranking card from mListContent. setData discards any previous
 * content, inflates a fresh card_rank_b layout, and wires its RecyclerView with
 * SectionItemDecoration, a horizontal LinearLayoutManager, HomeLinearSnapHelper and a
 * RecyclerAdapter. The adapter binds each array element to a RankHolder, which shows the element's
 * "tag" as a title and fills in up to five ranked cells from its "items" array. Tapping a cell
 * passes that cell's JSON to startScheme.
 */
package jp.drasavia.ui.card

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.MemoryUtil
import jp.drasavia.utils.util
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CardRankTypeB(context: Context, view: View) : BaseCardView(context, view) {
    private var mCardContentLayout: LinearLayout? = null
    private var mCardTabLayout: LinearLayout? = null
    private var pageMax = 0
    private var spacing = 0
    private var padding = 0
    private var page = 0
    private var mLinearParam: LinearLayout.LayoutParams? = null

    override fun setData(json: JSONObject) {
        super.setData(json)
        // Runs only while mCardLayout is null; once the inflate below has run it is non-null, so
        // spacing and padding are set on the first call only.
        if (mCardLayout == null) {
            spacing = DisplayUtil.dpToPx(1, context)
            // A 0.0 dp value converts to 0 px, so the content view gets no horizontal padding.
            padding = DisplayUtil.convertDpToPixel(0.0f, context).toInt()
            mContentView.setPadding(padding, 0, padding, 0)
        }
        // Any exception here is caught and dropped; since removeAllViews runs first, a failure
        // leaves the content view empty.
        try {
            mContentView.removeAllViews()
            MemoryUtil.clearAll(mListContent)
            mCardLayout = null
            mLinearParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
            )
            var layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mCardLayout = layoutInflater.inflate(R.layout.card_rank_b, null) as LinearLayout
            mCardLayout?.let {

                // If the inflated layout has no recyclerview, nothing is added to mContentView and
                // the card stays empty.
                if (mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview) != null) {
                    // The decoration goes onto a newly inflated RecyclerView on each call, so
                    // offsets do not stack across calls.
                    mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview)?.addItemDecoration(SectionItemDecoration())
                    mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(
                        mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview)?.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    var snapHelper = HomeLinearSnapHelper()
                    snapHelper.attachToRecyclerView(mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview))
                    mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview)?.setHasFixedSize(
                        false
                    )
                    var adapter = RecyclerAdapter()
                    mCardLayout?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = adapter
                    // The adapter keeps this JSONArray reference and refreshes all rows.
                    adapter.addItems(mListContent)

                    mContentView.addView(mCardLayout)
                }
            }
        } catch (e: Exception) {
        }

    }

    inner class RecyclerAdapter : RecyclerView.Adapter<RankHolder>() {
        private var items: JSONArray? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHolder {
            var view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_rank_b_item, parent, false)
            return RankHolder(view)
        }

        override fun getItemCount(): Int {
            // A null array, before addItems runs, reports zero rows.
            return items?.length() ?: 0
        }

        override fun onBindViewHolder(holder: RankHolder, position: Int) {
            var jsonObject: JSONObject?
            items?.let {
                jsonObject = it.getJSONObject(position)
                jsonObject?.let {
                    holder.bind(it)
                    var lp = holder.itemView.layoutParams
                    if (lp is RecyclerView.LayoutParams) {
                    }
                }

            }
        }

        fun addItems(data: JSONArray) {
            this.items = data
            notifyDataSetChanged()
        }

    }

    /**
     * Inner class, so bind can reach the card's getString, getInt and startScheme.
     */
    inner class RankHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {}

        fun bind(item: JSONObject) {
            var text_title = itemView.findViewById<TextView>(R.id.card_rank_b_title)
            text_title.setText(item.optString("tag"))
            // Clears cells left from the previous bind, because RecyclerView reuses holders for
            // other positions.
            itemView.findViewById<LinearLayout>(R.id.card_rank_b_list).removeAllViews()
            var jsonArray = JSONUtil.sort(item.getJSONArray("items"), "order")
            var max = jsonArray.length()
            // Caps the cells at five: an 8-entry array renders only the first five of the sorted
            // result, while a 3-entry array renders all three.
            if (max > 5) max = 5
            for (order in 0 until max) {
                // 레이아웃
                val layout = LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.card_rank_b_cell,
                        itemView.findViewById<LinearLayout>(R.id.card_rank_b_list), false
                    )
                var json = jsonArray.getJSONObject(order)
                val thm = getString(json, "thm")
                val img = layout.findViewById<ImageView>(R.id.card_rank_image)
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                val text_no = layout.findViewById<TextView>(R.id.card_rank_text)
                val text_t = layout.findViewById<TextView>(R.id.text_title)
                val text_tt = layout.findViewById<TextView>(R.id.text_sub)
                // The rank label is the zero-based order plus one, so order 0 displays "1".
                text_no.text = "" + (getInt(json, "order") + 1)
                text_t.text = getString(json, "title")
                text_tt.text = getString(json, "subtitle")
                DefaultImageLoader.getInstance().displayImage(thm, img)
                // Each listener captures its own cell's json; a JSONException from startScheme is
                // printed, not rethrown.
                layout.setOnClickListener {
                    try {
                        startScheme(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                itemView.findViewById<LinearLayout>(R.id.card_rank_b_list).addView(layout)
            }
        }
    }

    /**
     * Keeps the list flush at its ends. When the first item is fully visible it snaps to child 0,
     * and when the last is fully visible it snaps to the child at index itemCount - 1. In any
     * other position LinearSnapHelper's default centering applies.
     */
    class HomeLinearSnapHelper : LinearSnapHelper() {
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                // 첫번째 아이템, 마지막 아이템이 완전히 보이면 해당 자식 뷰를 반환
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    return layoutManager.getChildAt(0)
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    return layoutManager.getChildAt(layoutManager.itemCount - 1)
                }

            }
            // A null or non-linear layout manager also falls through to the default behavior.
            return super.findSnapView(layoutManager)
        }
    }

    /**
     * Offsets are pixels from util.getToPx. With four items, position 0 gets left 16, positions 1
     * and 2 get left and right 20, and position 3 gets right 20, so the gaps are 20, 40 and 20. A
     * single item takes only the first branch and gets no right offset.
     */
    class SectionItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            var totalItemCount = parent.adapter?.itemCount ?: 0

            if (parent.getChildAdapterPosition(view) == 0) {
                // 첫번째 아이템
                outRect.left = util.getToPx(16)

            } else if (parent.getChildAdapterPosition(view) == totalItemCount - 1) {
                // 마지막 아이템
                outRect.right = util.getToPx(20)
            } else {
                // 나머지 아이템
                outRect.left = util.getToPx(20)
                outRect.right = util.getToPx(20)
            }

        }
    }
}
