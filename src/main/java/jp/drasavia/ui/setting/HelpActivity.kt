/*
 * Shows the help pages as a list split into sections. On create it shows a progress indicator and
 * requests the help page list. A non-null response body is parsed into a HelpListVO off the main
 * thread. The result goes to HelpListAdapter, which flattens it into header and item rows. Tapping
 * an item row opens its URL in a web view with the row title, while header rows ignore taps.
 * mListAdapter is shared by onCreate, bindingData and onItemClick.
 */
package jp.drasavia.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.drasavia.R
import jp.drasavia.data.HelpListVO
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.manager.ProgressManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.list.DrasaviaListView
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

class HelpActivity : BaseActivity(), AdapterView.OnItemClickListener
{
    // One row of the list, either a header or a help entry; the section string is the text shown
    // on the row, and header rows carry an empty URL.
    inner class HelpItem constructor(type:Int, section:String, webViewUrl:String) : DrasaviaListView.DrasaviaListItem(type, section)
    {
        var webViewUrl:String = ""
        var title:String = ""
        init
        {
            this.webViewUrl = webViewUrl
            // For an entry row, section holds the help title, so title becomes the web view
            // caption passed on click.
            this.title = section
        }
    }

    inner class HelpListAdapter constructor(context: Context) : DrasaviaListView.DrasaviaListAdapter(context)
    {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
        {
            val item = getItem(position) as HelpItem
        	
        	// The inflated layout depends on the row type, and the tag records which layout was
        	// used so the branch below looks up the matching TextView id.
        	val convertView = convertView ?: run {
                View.inflate(context, if (item.type == TYPE_SECTION) R.layout.setting_help_section_item else R.layout.notice_item_layout, null).apply {
                    tag = if (item.type == TYPE_SECTION) "section" else "item"
                }
            }
        	
        	// Both branches show item.section, which is the category for headers and the title for
        	// entries.
        	if (convertView.getTag() == "section" )
        	{
        		(convertView.findViewById (R.id.header_title) as TextView).text = item.section
        	}
        	else if (convertView.getTag() == "item" )
        	{
        		(convertView.findViewById (R.id.item_title) as TextView).text = item.section
        	}
        	return convertView
        }
        
        /**
         * Rebuilds the rows from the parsed list in its order; the list must not be null, since
         * the non-null assertion throws. For entries typed [header, entry, entry, header, entry],
         * sectionPosition runs 0,0,0,1,1 and listPosition runs 0 to 4.
         */
        fun setContentList(list:HelpListVO?):Unit
        {
            clear()
            prepareSections (list!!.titleCount)
            var sectionPosition = 0
            var listPosition = 0
            for (i in 0 until list.totalCount)
            {
                val helpVO = list.getHelpVO(i)!!
                // type 0 marks a section header
                if (helpVO.type == 0)
                {
                    // A header at index 0 keeps section 0, so the first header does not leave an
                    // empty section before it; entries before any header also fall in section 0.
                    if (i != 0)
                        sectionPosition++
                    val item = HelpItem(TYPE_SECTION, helpVO.category, "")
                    item.sectionPosition = sectionPosition
                    item.listPosition = listPosition++
                    onSectionAdded (item, sectionPosition)
                    add (item)
                }
                else
                {
                    val item = HelpItem(TYPE_ITEM, helpVO.title, helpVO.webviewURL)
                    item.sectionPosition = sectionPosition
                    item.listPosition = listPosition++
                    add (item)
                }
            }
            // Tells the list view that the rows were replaced so it redraws them.
            notifyDataSetChanged()
        }
    }
    
    override fun onCreate(savedInstanceState:Bundle?):Unit
    {
        super.onCreate(savedInstanceState)
        setActionBarTitle(R.string.pages_help)
        setContentView(R.layout.setting_help)
        val listView = findViewById(R.id.section_list) as DrasaviaListView
        listView.setOnItemClickListener(this)
        mListAdapter = HelpListAdapter(this)
        // Each outcome below hides this indicator again: a null body, a request error, and a parse
        // success or failure.
        ProgressManager.getIns().showProgress(this)
        ApiUtil.getHelpPageList(getApplicationContext(), object:ApiListener{
            override fun onComplete(response: ApiResponse)
            {
                // A null body hides the progress indicator and leaves the list empty.
                response.ret?.let { bindingData(it) }
                    ?: ProgressManager.getIns().hideProgress(this@HelpActivity)
            }

            override fun onError(response: ApiResponse)
            {
                // A failed request (e.g. no network) hides the progress indicator and tells the user.
                ProgressManager.getIns().hideProgress(this@HelpActivity)
                ToastUtil.show(response.errorMessage)
            }
        })
    }

    override fun onResume()
    {
        super.onResume()
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.HelpList)
    }

    private fun bindingData(ret:String):Unit
    {
        // Parsing runs on an io thread, and the result is delivered on the main thread because the
        // adapter and the views are touched there.
        io.reactivex.Single.just(ret)
            .subscribeOn(Schedulers.io())
            .map(io.reactivex.functions.Function {  HelpListVO(it) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.functions.Consumer<HelpListVO> {
                override fun accept(helpListVO:HelpListVO) {
                    ProgressManager.getIns().hideProgress(this@HelpActivity)
                    mListAdapter?.setContentList(helpListVO)
                    val listView = findViewById(R.id.section_list) as DrasaviaListView
                    // The adapter is attached only after its content is set, so the list has no
                    // adapter until the first successful parse.
                    listView.adapter = mListAdapter
                }
            }
            , object : io.reactivex.functions.Consumer<Throwable> {
            // On a parse failure the progress indicator is hidden and the list is never set.
            override fun accept(er:Throwable) {
                er.printStackTrace()
                ProgressManager.getIns().hideProgress(this@HelpActivity)
                }
            })
    }

    override fun onItemClick(parent:AdapterView<*>, view:View, position:Int, id:Long):Unit
    {
        val item = mListAdapter?.getItem(position) as HelpItem
        val type = item.type
        // Only entry rows open a page; header rows do nothing when tapped.
        if (type == mListAdapter?.TYPE_ITEM)
            ActivityUtil.startActivityWebview(getApplicationContext(), item.webViewUrl, item.title)
    }
    
    // Assigned in onCreate before the request starts, so the callbacks and click handling see the
    // same adapter.
    private var mListAdapter:HelpListAdapter? = null
}
