/*
 * Lets the user pick favourite genres from a grid and saves the choice. On creation the activity
 * sets up the toolbar, submit button and grid, then intData requests the category list; only when
 * that call completes is the RecyclerAdapter given its list and attached to the grid. The adapter
 * reads GlobalInfoUser.favGenre once to set its starting selection, adds or removes genre numbers
 * as cells are tapped, and getTaste joins them for the submit call. After a successful save the
 * joined string replaces GlobalInfoUser.favGenre, the result is set to RESULT_OK, an event is
 * dispatched and the screen closes.
 */
package jp.drasavia.ui.setting

import android.app.Activity
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Arrays
import jp.drasavia.R
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.data.CategoryListVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.list.ItemDecorationRegular
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

class PersonalTasteActivity : BaseActivity() {
    /**
     * Created in onCreate before intData runs, so the response handler finds it set; the submit
     * listener reads it only at click time, after onCreate has returned.
     */
    private var mAdapter: RecyclerAdapter? = null
    /**
     * Holds the last category list from intData; its listvoSection2 feeds the grid.
     */
    var mCategoryListVO: CategoryListVO? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_taste_layout)

        val toolbar = findViewById<Toolbar>(R.id.personal_taste_layout_toolbar)
        toolbar.setTitle(getResString(R.string.pages_personal_taste_setting))
        toolbar.setTitleTextColor(getResColor(R.color.g_15))
        toolbar.setBackgroundResource(R.color.white)
        setSupportActionBar(findViewById<View>(R.id.personal_taste_layout_toolbar) as Toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
        }
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(true)

        val btn = findViewById<TextView>(R.id.personal_taste_layout_button)
        // getTaste is called twice: once for the request and once on success, to store the value
        // in GlobalInfoUser.favGenre.
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NClickUtil.nclick(NClickArea.LIKINGSETTING_SUMIT_BT, "", "", "")
                ApiUtil.registAppAttribute(
                    applicationContext, mAdapter!!.getTaste(),
                    object : ApiListener() {
                        public override fun onComplete(response: ApiResponse) {
                            ToastUtil.show(R.string.personal_taste_setting_complete)
                            GlobalInfoUser.favGenre = mAdapter!!.getTaste()
                            // RESULT_OK, the event and finish happen only on success; on error
                            // only a toast is shown, the screen stays open and the selection is
                            // kept.
                            this@PersonalTasteActivity.setResult(Activity.RESULT_OK)
                            EventManager.instance
                                .dispatcher("responsefavgenresetting")
                            finish()
                        }

                        public override fun onError(response: ApiResponse) {
                            ToastUtil.show(response.errorMessage)
                        }
                    }
                )
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.personal_taste_layout_recylerview)
        // The 16dp spacing is converted to pixels and uses the same grid_taste span count as the
        // layout manager below, so the decoration matches the columns.
        recyclerView.addItemDecoration(
            ItemDecorationRegular(
                DisplayUtil.dpToPx(
                    this,
                    16f
                ).toInt(), resources.getInteger(R.integer.grid_taste), 0
            )
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(
            this,
            resources.getInteger(R.integer.grid_taste)
        )
        // The adapter is not attached to the grid here but in intData's completion, after setData,
        // because getItemCount reads itemList with !!.
        mAdapter = RecyclerAdapter(this)
        intData()

        val description = findViewById<TextView>(R.id.decription_text01)
        // Html.fromHtml renders the markup held in the string resource.
        description.text =
            Html.fromHtml(getString(R.string.decription_text01))

        val tasteText = findViewById<TextView>(R.id.personal_taste_headline_text_view)
        tasteText.text =
            Html.fromHtml(getString(R.string.personal_taste_headline_text_view))
    }

    private fun intData() {
        // onTask turns a successful response into a CategoryListVO and returns null otherwise;
        // onComplete acts only when it gets a CategoryListVO, so a failed conversion leaves the
        // grid with no adapter.
        ApiUtil.getCategoryForSeting(applicationContext, object : ApiListener() {
            public override fun onComplete(response: ApiResponse) {
                val obj = response.taskedObj
                if (obj != null && obj is CategoryListVO) {
                    mCategoryListVO = obj
                    if (mAdapter != null) {
                        mAdapter!!.setData(mCategoryListVO!!.listvoSection2)
                    }
                    val recyclerView =
                        findViewById<RecyclerView>(R.id.personal_taste_layout_recylerview)
                    // Attaching the adapter here, after setData, is what first triggers
                    // getItemCount and binding.
                    recyclerView.adapter = mAdapter
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            public override fun onTask(response: ApiResponse): Any? {
                if (response.isSuccess) {
                    return CategoryListVO(response.ret, true)
                }
                return null
            }

            public override fun onError(response: ApiResponse) {
                ToastUtil.show(response.errorMessage)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only on first creation.
        NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.LikingSetting)
    }

    /**
     * Both methods set the filter and the text colour every time, because a recycled holder keeps
     * whatever look its last bind left.
     */
    inner class RecyclerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        // Shows the cell greyed out (desaturated icon, grey title)
        fun select() {
            val cm = ColorMatrix()
            // Saturation 0 renders the icon in greyscale.
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            itemView.findViewById<ImageView>(
                R.id.personal_taste_cell_layout_icon_image_view
            ).colorFilter = f
            itemView.findViewById<TextView>(
                R.id.personal_taste_cell_layout_icon_image_title
            ).setTextColor(getResColor(R.color.g_30))
        }

        // Shows the cell in full colour
        fun unSelect() {
            // A new ColorMatrix is the identity, so this filter undoes any earlier desaturation.
            val cm = ColorMatrix()
            val f = ColorMatrixColorFilter(cm)
            itemView.findViewById<ImageView>(
                R.id.personal_taste_cell_layout_icon_image_view
            ).colorFilter = f
            itemView.findViewById<TextView>(
                R.id.personal_taste_cell_layout_icon_image_title
            ).setTextColor(getResColor(R.color.drasavia))
        }
    }

    inner class RecyclerAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerViewHolder>() {
        var itemList: List<CategoryListVO.CategoryVO>? = null
        private var mRecyclerView: RecyclerView? = null

        fun setData(itemList: List<CategoryListVO.CategoryVO>) {
            this.itemList = itemList
        }

        /**
         * Genre numbers kept as strings in the order they were added; getTaste joins them in this
         * order.
         */
        var personalTaste: MutableList<String> = mutableListOf<String>()
        /**
         * Makes favGenre parsed only on the first bind, so later binds (for example while
         * scrolling) don't overwrite taps already made.
         */
        private var tasteLoaded = false

        public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            mRecyclerView = recyclerView
        }

        public override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            mRecyclerView = null
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerViewHolder {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.personal_taste_cell_layout, parent, false)
            return RecyclerViewHolder(view)
        }

        public override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            // favGenre holds the chosen genre numbers joined by "_"; "0" means none
            if (!tasteLoaded) {
                tasteLoaded = true
                // Example: "3_7" splits to ["3","7"]; "0" becomes "", which splits to [""], and
                // dropLastWhile leaves an empty list. toMutableList makes a resizable copy, which
                // addTaste and removeTaste need.
                personalTaste = Arrays.asList(
                    *(if (TextUtils.equals(GlobalInfoUser.favGenre, "0")) "" else
                        GlobalInfoUser.favGenre)
                        .split(Regex("_")).dropLastWhile { it.isEmpty() }.toTypedArray()
                ).toMutableList()
            }

            // Genres not in the list are greyed out. Chosen genres are shown in full
            // colour.
            if (!personalTaste.contains(itemList!![position].genreNo.toString())) holder.select()
            else holder.unSelect()

            EmptyImageLoader.getInstance()
                .displayImage(
                    itemList!![position].genreIcon,
                    holder.itemView.findViewById<View>(R.id.personal_taste_cell_layout_icon_image_view) as ImageView)
            holder.itemView.findViewById<TextView>(R.id.personal_taste_cell_layout_icon_image_title)
                .text = itemList!![position].genreName
            // A tap updates this holder's look directly rather than rebinding it; genreNo is
            // compared in string form to match the strings parsed from favGenre.
            holder.itemView.findViewById<RelativeLayout>(R.id.personal_taste_cell_layout_root)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (personalTaste.contains(itemList!![position].genreNo.toString())) {
                            holder.select()
                            removeTaste(itemList!![position].genreNo.toString())
                        } else {
                            holder.unSelect()
                            addTaste(itemList!![position].genreNo.toString())
                        }
                    }
                })
        }

        /**
         * Called only once the adapter is attached in intData, by which time itemList has been
         * set.
         */
        override fun getItemCount(): Int = itemList!!.size

        /**
         * The guard keeps duplicates out, so getTaste never repeats a number.
         */
        fun addTaste(no: String) {
            if (!personalTaste.contains(no)) {
                personalTaste.add(no)
            }
        }

        fun removeTaste(no: String) {
            if (personalTaste.contains(no)) {
                personalTaste.remove(no)
            }
        }

        /**
         * Example: ["3","7","12"] gives "3_7_12"; an empty selection gives an empty string, not
         * "0".
         */
        fun getTaste(): String {
            val sb: StringBuilder = StringBuilder()
            for (no: String in personalTaste) {
                if (sb.isEmpty()) {
                    sb.append(no)
                } else {
                    sb.append("_" + no)
                }
            }
            return sb.toString()
        }
    }
}
