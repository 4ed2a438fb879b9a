/*
 * Shows one tab of archived titles, chosen by the saved position, and fills it from data that
 * EventManager delivers. onCreateView sets up the RecyclerView, registers for the two archive
 * events and calls initData(null), which requests data and shows progress. When a
 * "responsedate_archive" event brings a TitleListVO, initData stores it and renders it with the
 * Populer sort. Later "responsedate_archive_sort" events re-render the stored list with a new sort
 * key. The registration lasts until onDestroy.
 */
package jp.drasavia.ui.archive

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.drasavia.R
import jp.drasavia.data.TitleListVO
import jp.drasavia.data.TitleVO
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.ProgressManager
import jp.drasavia.manager.RequestManager
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder

class ArchiveFragment : Fragment(),
                        EventManager.IEventListener {

    companion object {
        const val POSITION_KEY = "key_position"
        const val POSITION_COMP = 0
        const val POSITION_ONESHOT = 1

        const val COMPLETE = 7
        const val ONESHOT = 8

        /**
         * Stores the position in the arguments bundle, where onCreate reads it back.
         */
        fun newInstance(context: Context, position: Int): ArchiveFragment {
            return ArchiveFragment().apply {
                val bundle = Bundle()
                bundle.putInt(POSITION_KEY, position)
                this.arguments = bundle
            }
        }
    }

    var mRecyclerView: RecyclerView? = null
    var mAdapter: MyAdapter? = null
    var mPosition: Int = 0

    private var mTitleListVo: TitleListVO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes precedence over the arguments, and a missing arguments bundle gives
        // position 0.
        mPosition = if (savedInstanceState != null) {
            savedInstanceState.getInt(POSITION_KEY)
        } else {
            arguments?.getInt(POSITION_KEY) ?: 0
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(POSITION_KEY, mPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_archive, container, false)
        mRecyclerView = view.findViewById(R.id.cource_list) as RecyclerView
        val activity = this.activity
        // Without an attached activity no adapter is set, and setContent then does nothing.
        if (activity != null) {
            mAdapter = MyAdapter(activity)
            mRecyclerView?.adapter = mAdapter
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.setHasFixedSize(true)

        // Registered here and removed in onDestroy; this one instance is the listener for both
        // event names.
        EventManager.instance.addEventListener("responsedate_archive", this)
        EventManager.instance.addEventListener("responsedate_archive_sort", this)

        initData(null)
        return view
    }


    fun initData(vo: TitleListVO?) {
        // Only missing data is requested; an empty title list is shown as it is.
        if (vo == null) {
            // Progress stays visible during the request and is hidden in the branch below once the
            // data arrives.
            RequestManager.instance.requestDate(context, false, true)
            activity?.also {
                ProgressManager.getIns().showProgress(it)
            }
        } else {
            mTitleListVo = vo
            // Each newly delivered list is shown with the Populer sort, whatever sort was picked
            // before.
            setContent(TitleListVO.SortKey.Populer)
            ProgressManager.getIns().hideProgress()
        }
    }

    fun setContent(key: TitleListVO.SortKey) {
        if (mAdapter != null) {
            // Position 0 reads the COMPLETE archive and any other position reads ONESHOT. With no
            // stored list the adapter receives null and shows no rows.
            mAdapter?.setContent(mTitleListVo?.getArchiveList(if (mPosition == 0) COMPLETE else ONESHOT, key))
        }
    }

    override fun onDestroy() {
        EventManager.instance.removeEventListener(this)
        super.onDestroy()
    }


    override fun onEventListener(type: String, subType: Any?) {
        if (TextUtils.equals(type, "responsedate_archive")) {
            // Events with a null payload are ignored, for both event names.
            if (subType != null) {
                initData(subType as TitleListVO?)
            }
        } else if (TextUtils.equals(type, "responsedate_archive_sort")) {
            if (subType != null) {
                setContent(subType as TitleListVO.SortKey)
            }
        }
    }

    /**
     * Binds each TitleVO of the current list to a title cell; every row uses the same layout and
     * holder, whatever view type is reported.
     */
    class MyAdapter(private val mContext: Context): androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        companion object {
            const val VIEW_TYPE_HEADER = 1
        }

        private var mContentList: List<TitleVO>? = null

        /**
         * Replaces the whole list and redraws every row; passing null empties the view.
         */
        fun setContent(list: List<TitleVO>?) {
            mContentList = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.cell_list_title_date, parent, false)
            return CellListTitleViewHolder(mContext, view, false, true)
        }

        override fun getItemCount(): Int {
            return mContentList?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun getItemId(position: Int): Long {
            return super.getItemId(position)
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            val viewHolder: CellListTitleViewHolder = holder as CellListTitleViewHolder
            try {
                val itemCount = mContentList?.size ?: 0
                // Skips binding when the list is empty or has been cleared.
                if (mContentList != null && itemCount > 0) {
                    // Each row hides the rank, date icons and badges, and shows this week's good
                    // count.
                    viewHolder.setRankVisible(false)

                    val vo = mContentList?.get(position)
                    viewHolder.setRankLayoutVisiblity(false)
                    // Title, subtitle, author and thumbnail path are read with non-null
                    // assertions. If one is null, it throws, the catch below logs the exception,
                    // and the remaining setters for that row are skipped.
                    viewHolder.setTitle(vo!!.title!!)
                    viewHolder.setSynopsis(vo.subTitle!!)
                    viewHolder.setDateIconsVisiblity(View.INVISIBLE)
                    viewHolder.setAuther(vo.artistName!!)
                    viewHolder.setThumbnail(vo.pathThumbnailSq!!, ImageView.ScaleType.FIT_XY)
                    viewHolder.setThumbnailLeftMargin(16)
                    viewHolder.setIconUp(false)
                    viewHolder.setThumbnailIconNew(false)
                    viewHolder.setThumbnailIconComplete(false)
                    viewHolder.setGoodCountVisible(true)
                    viewHolder.setGoodCount(vo.thisweekgoodcount)
                    viewHolder.setGoodCountView(mContext, true)
                    viewHolder.clearIconLayout()
                    viewHolder.setOnClick(mContext, vo, "drasaviaApp.finishedList.slcTitle")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
