/*
 * Shows the news screen: a toolbar with a back arrow above a RecyclerView whose rows come from a
 * NewsViewModel. Each time the view model's LiveData emits an event-page list, the activity
 * flattens it into one mixed list and hands it to NewsAdapter. The list holds a notice header and
 * the notices, an event header and the event pages, and a footer. The adapter picks a row type
 * from each item's class, inflates a layout for that type and binds it. Notices get a date and a
 * "new" badge, events get an image and new icon, and headers get an optional "more" link.
 */
package jp.drasavia.ui.news

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date

import jp.drasavia.R
import jp.drasavia.data.EventPageListVO
import jp.drasavia.data.NoticeListVO
import jp.drasavia.imageloader.DefaultImageLoader
import jp.drasavia.orm.dao.NewItemDAO
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.view.CustomImageView
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.Utility

class NewsActivity : BaseActivity() {

    /**
     * Assigned in onCreate by obtainViewModel; reading it before that throws.
     */
    lateinit var mViewModel: NewsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_activity_layout)

        findViewById<Toolbar>(R.id.toolbar)?.run {
            setTitle(getString(R.string.news_title))
            setTitleTextColor(ContextCompat.getColor(applicationContext, R.color.g_15))
            // Must run before the supportActionBar block below, which is skipped while no support
            // action bar is set.
            setSupportActionBar(findViewById(R.id.toolbar))
        }

        supportActionBar?.run {
            this.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray)
            this.setDisplayShowTitleEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
            this.elevation = 0f
        }

        findViewById<RecyclerView>(R.id.recycleview).run {
            this.layoutManager = LinearLayoutManager(applicationContext)
            this.adapter = NewsAdapter()
        }

        mViewModel = obtainViewModel()
        // Null emissions are ignored. For example, 2 notices and 3 events give [Header, N, N,
        // Header, E, E, E, Footer], 8 rows; with both lists empty only the footer remains.
        mViewModel.mEventPageListVO.observe(this, Observer<EventPageListVO?> { it ->
            it?.let {
                val adapter = findViewById<RecyclerView>(R.id.recycleview).adapter as NewsAdapter
                val mList: MutableList<Any> = mutableListOf()
                if(it.listNotice.size > 0) {
                    val title = getString(R.string.news_title_notice_pickup)
                    // A non-empty scheme makes the header show its "more" link; the event header's
                    // empty string hides it.
                    val url = "drasavia://noticelist"
                    mList.add(HeaderVO(title, url))
                    mList.addAll(it.listNotice)
                }
                if(it.listVO.size > 0) {
                    val title = getString(R.string.news_title_event)
                    val url = ""
                    mList.add(HeaderVO(title, url))
                    mList.addAll(it.listVO)
                }
                // Appended on every emission, so the list is never empty.
                mList.add(FooterVO(""))

                adapter.mList = mList
                // Rebinds every row, since the whole list was replaced.
                adapter.notifyDataSetChanged()
            }
        })

        // Called after the observer is registered; results reach the list only through that
        // observer.
        mViewModel.start()

    }

    fun obtainViewModel(): NewsViewModel {
        val application = application
        val viewModel: NewsViewModel =
            ViewModelProviders.of(this, NewsViewModelFactory.getInstance(application)).get(NewsViewModel::class.java)
        return viewModel
    }

    class NewsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            /**
             * Returned by getItemViewType from the item's class and checked again in
             * onCreateViewHolder and onBindViewHolder, so the three must stay in step.
             */
            val VIEW_TYPE_HEADER = 10
            val VIEW_TYPE_NEWS = 15
            val VIEW_TYPE_EVENT = 16
            val VIEW_TYPE_FOOTER = 17
            /**
             * Footer height in dp, converted to pixels for the parent's context.
             */
            val FOOTER_MARGIN_DP = 8
        }

        /**
         * Replaced as a whole by the activity on each emission, not edited in place.
         */
        var mList: List<Any> = ArrayList()

        override fun getItemViewType(position: Int): Int {
            val item = mList[position]
            if (item is HeaderVO) {
                return VIEW_TYPE_HEADER
            } else if (item is EventPageListVO.EventPageVO) {
                return VIEW_TYPE_EVENT
            } else if (item is NoticeListVO.NoticeVO) {
                return VIEW_TYPE_NEWS
            } else if (item is FooterVO) {
                return VIEW_TYPE_FOOTER
            }
            return VIEW_TYPE_NEWS
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            if (viewType == VIEW_TYPE_HEADER) {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_header_view, null)) {}
            } else if (viewType == VIEW_TYPE_NEWS) {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_cell_layout, null)) {}
            } else if (viewType == VIEW_TYPE_EVENT) {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_event_cell, null)) {}
            } else if (viewType == VIEW_TYPE_FOOTER) {
                // The footer is a blank full-width view that only adds bottom spacing, so it needs
                // no layout.
                val view = View(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(FOOTER_MARGIN_DP, parent.context))
                return object : RecyclerView.ViewHolder(view) {}
            }
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_cell_layout, null)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Footer rows fall through every branch because they have nothing to bind.
            val type = holder.itemViewType

            if (type == VIEW_TYPE_HEADER) {
                onBindViewHeader(holder, position)
            } else if (type == VIEW_TYPE_NEWS) {
                onBindViewNews(holder, position)
            } else if (type == VIEW_TYPE_EVENT) {
                onBindViewEvent(holder, position)
            }
        }

        private fun onBindViewHeader(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder?.itemView ?: return

            val headerVO = mList[position] as HeaderVO
            itemView.findViewById<TextView>(R.id.news_header_title).text = headerVO.title
            val urlSchme = headerVO.urlSchme
            // Visibility is set in both branches because recycled views keep the state of the row
            // they showed before.
            if (!TextUtils.isEmpty(urlSchme)) {
                itemView.findViewById<TextView>(R.id.news_header_more).run {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.news_header_more).setOnClickListener {
                    // When DrasaviaUtil.enableClickFastCheck() returns false, the tap is ignored.
                    if (!DrasaviaUtil.enableClickFastCheck()) return@setOnClickListener
                    ActivityUtil.startUrlScheme(itemView.context, urlSchme)
                }
            } else {
                itemView.findViewById<TextView>(R.id.news_header_more).run {
                    visibility = View.GONE
                }
            }
        }

        private fun onBindViewNews(holder: RecyclerView.ViewHolder, position: Int) {

            val itemView = holder?.itemView ?: return

            val vo = mList[position] as NoticeListVO.NoticeVO

            itemView.findViewById<TextView>(R.id.title_text_view).text = vo.title
            // Reformats dispStartDate from the comma-separated pattern yyyy,MM,dd,HH,mm,ss to
            // yyyy.MM.dd HH:mm.
            val dateFormat = Utility.getDateString(vo.dispStartDate, "yyyy,MM,dd,HH,mm,ss", "yyyy.MM.dd HH:mm")
            itemView.findViewById<TextView>(R.id.date_text_view).text = dateFormat
            itemView.findViewById<TextView>(R.id.dashboard_title).text = vo.category

            // Removing the commas leaves a 14-digit yyyyMMddHHmmss string that matches the format
            // of dateNow below.
            val strDate = vo.dispStartDate.replace(",".toRegex(), "")

            val date = Date()
            val strDateFormat = "yyyyMMddHHmmss"
            // Formats with the device's default locale and time zone.
            val sdf = SimpleDateFormat(strDateFormat)
            val dateNow = sdf.format(date)

            // Both dates are compared as yyyyMMddHHmmss numbers
            val intStrDate = strDate.toLong()
            val intDateNow = dateNow.toLong()

            // In yyyyMMddHHmmss form, one day equals 1000000 in the dd digits, so within one month
            // the badge shows for less than a day. Across a month or year boundary the numeric gap
            // jumps, so the badge hides sooner. A start time in the future gives a negative
            // difference, which shows the badge.
            if (intDateNow - intStrDate < 1000000) {
                itemView.findViewById<ImageView>(R.id.new_notice_dashboard).run {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.new_notice_dashboard).run {
                    visibility = View.GONE
                }
            }


            // Opens the notice's webviewURL in a web view titled with the notice title.
            itemView.setOnClickListener {
                if (!DrasaviaUtil.enableClickFastCheck()) return@setOnClickListener
                ActivityUtil.startActivityWebview(itemView.context, vo.webviewURL, vo.title)
            }
        }

        private fun onBindViewEvent(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder?.itemView ?: return
            val vo = mList[position] as EventPageListVO.EventPageVO
            // Loads the event image from pathEventPageImage into the CustomImageView.
            DefaultImageLoader.getInstance().displayImage(vo.pathEventPageImage, itemView.findViewById<View>(R.id.news_event_image) as CustomImageView)
            // Set on every bind so a recycled row does not keep the icon of another event.
            itemView.findViewById<ImageView>(R.id.news_new_icon).visibility = if(vo.visibleNewIcon) View.VISIBLE else View.GONE


            itemView.findViewById<CustomImageView>(R.id.news_event_image).setOnClickListener {
                if (!DrasaviaUtil.enableClickFastCheck()) return@setOnClickListener
                // Clearing the flag on the shared item keeps the icon hidden when this row is
                // rebound, because mList holds the same object.
                vo.visibleNewIcon = false
                itemView.findViewById<ImageView>(R.id.news_new_icon).run {
                    visibility = View.GONE
                }
                // Stores the image path through NewItemDAO, keyed by the same path the image was
                // loaded from.
                NewItemDAO.getIns(itemView.context).insertItem(vo.pathEventPageImage)
                ActivityUtil.startBannerLink(itemView.context, vo)
            }
        }

    }

    /**
     * An empty urlSchme means the header shows no "more" link.
     */
    data class HeaderVO(val title: String, val urlSchme: String)
    /**
     * Only marks the footer row; the adapter never reads dummy.
     */
    data class FooterVO(val dummy: String)
}
