/*
 * Shows coin and point balances with their expiry times, loaded from the purchased history API.
 * newInstance stores the history type in the arguments. onCreate reads it, and onViewCreated may
 * replace it from saved state before initData sends the request. The response callback merges both
 * expiry lists into myList as maps with the keys type, histId, os, count and expireTime, sorts
 * them by expiry, and hands that same list to LimitHistListAdapter. The adapter fills each row
 * from those maps and calls getLimitPeriod to turn the expiry into remaining-time text and a text
 * color.
 */
package jp.drasavia.ui.billing.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.view.CommonTextView
import jp.drasavia.utils.StringUtil
import jp.drasavia.utils.DebugLog
import org.json.JSONObject

class TicketLimitListFragment : BaseFragment() {
    /**
     * History type sent as the second argument of the request; it stays 0 unless the arguments or
     * saved state supply one.
     */
    private var mHistType = 0
    /**
     * Start offset for the request, always 0 here.
     */
    private val startNo = 0
    var mMainLinearLayout: LinearLayout? = null
    private var mContext: Context? = null
    private var mHeaderTextView: TextView? = null
    private var mListView: ListView? = null
    private var mAdapter: LimitHistListAdapter? = null
    private var mDiverLineView: View? = null
    /**
     * Rows from both expiry lists, filled by the response callback and passed by reference to the
     * adapter through setContentList.
     */
    var myList = mutableListOf<HashMap<String, Any>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the type at 0; the key matches the one written by newInstance
        // and onSaveInstanceState.
        mHistType = arguments?.getInt("histtype") ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for getLimitPeriod and the footer view, which use this context.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.common_list_layout, container, false)
        view.setBackgroundColor(getResColor(R.color.g_94))
        mDiverLineView = view.findViewById(R.id.diver_line)
        // Shown until data arrives; it is hidden only when the list has rows.
        mDiverLineView!!.visibility = View.VISIBLE
        mHeaderTextView = view.findViewById<View>(R.id.header_text) as TextView
        mListView = view.findViewById<View>(R.id.common_content_list) as ListView
        mListView!!.setFooterDividersEnabled(true)
        // The adapter exists only if the fragment has an activity; otherwise mAdapter stays null
        // and the safe calls on it later do nothing.
        activity?.let {
            mAdapter = LimitHistListAdapter(it)
            mListView!!.adapter = mAdapter
        }
        mMainLinearLayout = view.findViewById<View>(R.id.common_content_list_layout) as LinearLayout
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so a recreated fragment requests the same history type.
        outState.putInt("histtype", mHistType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 복구
        if (savedInstanceState != null) {
            mHistType = savedInstanceState.getInt("histtype")
        }
        // 이전로그인정보를 복구한다
        if (savedInstanceState != null) {
            // Login info is reloaded from preferences only when the fragment is being recreated.
            GlobalInfoUser.getLoginInfoFromPreference(mContext)
        }
        DebugLog.v("##Memory## ", "TicketLimitListFragment onViewCreated mHistType = $mHistType")
        // Every view creation sends a new request and appends its results to myList.
        initData()
    }

    private fun initData() {
        context?.let {
            // The reply is handled in onComplete, which parses response.ret as JSON and then
            // updates the views.
            ApiUtil.getPurchasedHistoryInfo(it, mHistType, startNo, GET_ALL_HIST_ITEMS, object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    try {
                        val root = JSONObject(response.ret)
                        val data = root.getJSONObject("data")
                        val coinExpireHist = data.getJSONObject("coinExpireHist")
                        var array = coinExpireHist.getJSONArray("list")
                        // Coin entries are tagged type 1, and their balance field is stored under
                        // count, the key fillContent reads.
                        for (map in (0 until array.length()).map {
                            hashMapOf("type" to 1, "histId" to (array.get(it) as JSONObject).get("histId"),
                                    "os" to (array.get(it) as JSONObject).get("os"),
                                    "count" to (array.get(it) as JSONObject).get("balance"),
                                    "expireTime" to (array.get(it) as JSONObject).get("expireTime"))
                        }) {
                            myList.add(map)
                        }
                        val pointExpireHist = data.getJSONObject("pointExpireHist")
                        array = pointExpireHist.getJSONArray("list")
                        // Point entries get the same keys but are tagged type 2, which selects the
                        // point icon and text in fillContent.
                        for (map in (0 until array.length()).asSequence().map {
                            hashMapOf("type" to 2, "histId" to (array.get(it) as JSONObject).get("histId"),
                                    "os" to (array.get(it) as JSONObject).get("os"),
                                    "count" to (array.get(it) as JSONObject).get("balance"),
                                    "expireTime" to (array.get(it) as JSONObject).get("expireTime"))
                        }) {
                            myList.add(map)
                        }
                        // Sorts ascending by expireTime, so the entry that expires soonest comes
                        // first; for example, times 500 and 200 end up in the order 200, 500.
                        myList.sortBy { it["expireTime"] as Comparable<Any>? }

                        // The list is empty only when both lists come back empty; the header text
                        // then explains that there are no items.
                        if (myList.size == 0) {
                            mHeaderTextView!!.text = resources.getText(R.string.no_limit_items)
                            mHeaderTextView!!.visibility = View.VISIBLE
                        } else {
                            mDiverLineView!!.visibility = View.GONE
                            mHeaderTextView!!.visibility = View.GONE
                            mListView!!.adapter = mAdapter
                            mAdapter?.setContentList(myList)
                            mAdapter?.notifyDataSetChanged()
                        }
                        // A caption footer is added after the rows in both branches, with padding
                        // 16, 10, 16 and 136 dp.
                        val txtView = CommonTextView(mContext)
                        txtView.initLinearLayout().setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setTitle(R.string.ticket_limit_term_caption).setSize(12).setTextColor(R.color.g_50).setVisibleUnderLine(false).setPaddingDp(16, 10, 16, 136).setCustomBackGroundColor(R.color.g_94)
                        mListView!!.addFooterView(txtView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Holds the child views of one row, stored in the row's tag.
     */
    inner class ViewHolder {
        internal var mTicketImageView: ImageView? = null
        internal var mCountTextView: TextView? = null
        internal var mLimitTimeTextView: TextView? = null
    }

    inner class LimitHistListAdapter(private val mContext: Context) : BaseAdapter() {
        private var mLimitMapList //한정 지급 타입, 건수, 만료일
                : MutableList<HashMap<String, Any>>? = null

        override fun getCount(): Int {
            // Returns 0 until setContentList has been called.
            return mLimitMapList?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val vh: ViewHolder
            var view = convertView
            // Only new rows inflate the layout and look up their views; recycled rows reuse the
            // holder from their tag.
            if (view == null) {
                view = View.inflate(mContext, R.layout.ticket_limit_cell_layout, null)
                vh = ViewHolder()
                vh.mTicketImageView = view!!.findViewById<View>(R.id.ticket_image) as ImageView
                vh.mCountTextView = view.findViewById<View>(R.id.ticket_count_text) as TextView
                vh.mLimitTimeTextView = view.findViewById<View>(R.id.ticket_limit_info_text) as TextView
                view.tag = vh
            } else {
                vh = view.tag as ViewHolder
            }
            // Every row, new or recycled, is filled again here, so the values shown reflect the
            // current position.
            fillContent(vh, position)
            return view
        }

        fun setContentList(limitMapList: MutableList<HashMap<String, Any>>) {
            mLimitMapList = limitMapList
            notifyDataSetChanged()
        }

        fun clearList() {
        }

        private fun fillContent(vh: ViewHolder, position: Int) {
            try {
                // The casts need count as Int and expireTime as Long; any other type throws, is
                // caught below, and the cell keeps whatever it already showed.
                val contentCount = mLimitMapList!![position]["count"] as Int
                val limitTime = mLimitMapList!![position]["expireTime"] as Long
                val histType = mLimitMapList!![position]["type"] as Int
                // type 1 is coin, otherwise point
                vh.mTicketImageView!!.setImageResource(
                        if (histType == 1) R.drawable.icon_coin else R.drawable.icon_pt)
                vh.mCountTextView!!.text = resources.getString(
                        if (histType == 1) R.string.item_cnt_text else R.string.item_pt_cnt_text, StringUtil.getNumberFormatString(contentCount))
                // getLimitPeriod also sets the color of this text view.
                vh.mLimitTimeTextView!!.text = getLimitPeriod(vh.mLimitTimeTextView, limitTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the time left until date, given in epoch milliseconds, as a string in the largest
     * unit still under its limit. It colors textview primary for anything under a day and grey
     * otherwise.
     */
    fun getLimitPeriod(textview: TextView?, date: Long): String {
        val now: Calendar = Calendar.getInstance()
        val diff: Long = date - now.timeInMillis
        // An expiry at or before now returns an empty string and leaves the color unchanged.
        if (diff > 0) {
            // TimeUnit conversions truncate. For example, 90,000 ms gives 90 seconds and 1 minute,
            // so the minute string with 1 is chosen.
            val diffday = TimeUnit.MILLISECONDS.toDays(diff)
            val diffhour = TimeUnit.MILLISECONDS.toHours(diff)
            val diffminute = TimeUnit.MILLISECONDS.toMinutes(diff)
            val diffsecond = TimeUnit.MILLISECONDS.toSeconds(diff)
            if (diffsecond < 60) {
                textview!!.setTextColor(getResColor(R.color.primary))
                return mContext!!.resources.getString(R.string.inbox_limit_interval_second)
            } else if (diffminute < 60) {
                textview!!.setTextColor(getResColor(R.color.primary))
                return mContext!!.resources.getString(R.string.inbox_limit_interval_minute, diffminute)
            } else if (diffhour < 24) {
                textview!!.setTextColor(getResColor(R.color.primary))
                return mContext!!.resources.getString(R.string.inbox_limit_interval_hour, diffhour)
            } else {
                textview!!.setTextColor(getResColor(R.color.g_60))
                return mContext!!.resources.getString(R.string.inbox_limit_interval_day, diffday)
            }
        }
        return ""
    }

    companion object {
        /**
         * Sent as the fourth argument of the history request.
         */
        private const val GET_ALL_HIST_ITEMS = 0

        @JvmStatic
        fun newInstance(histType: Int): TicketLimitListFragment {
            val fragment = TicketLimitListFragment()
            val args = Bundle()
            // Uses the same key that onCreate reads.
            args.putInt("histtype", histType)
            fragment.arguments = args
            return fragment
        }
    }
}
