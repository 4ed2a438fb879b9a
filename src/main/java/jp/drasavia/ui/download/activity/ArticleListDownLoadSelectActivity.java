/*
 * Lets the user pick articles of one title for offline download and hands the chosen article
 * numbers to the downloading screen. onCreate wires the views, then initData loads the local
 * download records from DownloadDAO and requests the article list. Only after that parses does
 * getArticlePermissionList request permissions, and its result fills the adapter. Check changes in
 * the adapter go back through changeCheckCount to the all-checkbox and the capacity counter. The
 * download button checks storage and network, then startDownload enforces the combined limit.
 * Results from the two child screens reload the records and reset the selection in
 * onActivityResult.
 */
package jp.drasavia.ui.download.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.list.DrasaviaListView;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.ui.download.wrapper.AtricleListDownLoadItemWrapper;
import jp.drasavia.ui.download.wrapper.AtricleListDownLoadItemWrapper.DownloadListItem;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.EffectUtil;
import jp.drasavia.utils.FileUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class ArticleListDownLoadSelectActivity extends BaseActivity implements OnClickListener
{
	private DrasaviaListView listView;
	/**
	 * Stays null until the article list request succeeds; when isDesc is set it is sorted in place
	 * before being handed to the adapter.
	 */
	private ArticleListVO listVO;

	/**
	 * Title number from the "titleNo" extra, or -1 when the extra is absent; it is used for both
	 * API requests and the DownloadDAO lookups.
	 */
	private int mTitleNo;
	private int mViewType;

	private ArticleListDownLoadAdapter mArticleListDownLoadAdapter;

	/**
	 * Request codes let onActivityResult tell the downloading screen apart from the download list
	 * screen.
	 */
	public static final int REQUEST_CODE_DOWNLOADING = 0;
	public static final int REQUEST_CODE_DOWNLOAD_LIST = 1;

	private CheckBox mAllButtonView;
	private TextView mDownButtonView;

	/**
	 * Downloaded records for this title only; the adapter uses them to mark rows as already
	 * downloaded.
	 */
	private List<DownloadArticle> mDownloadArticleList;
	/**
	 * Downloaded records across all titles; their count plus the current selection is what the
	 * limit and the counter measure.
	 */
	private List<DownloadArticle> mDownloadArticleListAll;

	private TextView mDownLoadCapaTextView;
	private TextView mDownLoadCapaMaxTextView;

	/**
	 * Cap on stored plus selected articles, also shown to the user as the "/30" suffix.
	 */
	private final int enableDownloadMaxCount = 30;
	/**
	 * Threshold passed to FileUtil.checkLocalFreeSize before any download can start.
	 */
	private final int enableDownloadFreeLocalSize = 150;
	/**
	 * Set when the permission request completes; setContentList reads its productMap and
	 * permissionMap.
	 */
	ArticlePermissionListVO mArticlePermissionListVO = null;
	/**
	 * Taken from the "isDesc" extra; when true the list is sorted by descending orderno.
	 */
	private boolean isDesc = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setActionBarTitle(R.string.download_page);
		setContentView(R.layout.article_download_select_activity);
		mTitleNo = getIntent().getIntExtra("titleNo", -1);
		mViewType = getIntent().getIntExtra("viewtype", 0);
		isDesc = getIntent().getBooleanExtra("isDesc", false);
		mArticleListDownLoadAdapter = new ArticleListDownLoadAdapter(this);

		listView = (DrasaviaListView)findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		listView.setSelector(R.color.transparent);
		listView.setAdapter(mArticleListDownLoadAdapter);
		// With universal-image-loader, false and true mean loading keeps going during a normal
		// scroll but pauses during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true));
		mAllButtonView = (CheckBox)findViewById(R.id.download_all_checkbox);
		mAllButtonView.setOnClickListener(this);
		mDownButtonView = (TextView)findViewById(R.id.download_select_btn);
		mDownButtonView.setOnClickListener(this);

		mDownLoadCapaTextView = (TextView)findViewById(R.id.download_capacity_text);
		mDownLoadCapaMaxTextView = (TextView)findViewById(R.id.download_capacity_max_text);
		mDownLoadCapaMaxTextView.setText("/" + enableDownloadMaxCount);

		// Show the download help once on first visit
		if (!PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").getBoolean("downloadinfo", false))
		{
			try
			{
				DialogActivity.startActivity(ArticleListDownLoadSelectActivity.this, WebViewDialogFragment.newInstance(GlobalInfoPath.downloadHelp(), false), false, true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The flag is saved even if showing the help threw, so the help is not tried again on
			// later visits.
			PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat").setBoolean("downloadinfo", true).save();
		}

		EffectUtil.addButtonClickEffect(this, mAllButtonView);

		// Runs last because setDownloadCapaText needs the counter views found above.
		initData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.Download.setTid(String.valueOf(mTitleNo)));
	}

	private void initData()
	{
		// Both lists must be loaded before setDownloadCapaText, which reads the size of
		// mDownloadArticleListAll.
		mDownloadArticleListAll = DownloadDAO.getInstance().deleteLimitedAllArticle();
		mDownloadArticleList = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(mTitleNo);

		setDownloadCapaText(0);
		// onTask builds an ArticleListVO only on success with no message from
		// DrasaviaUtil.getMessage. Otherwise it shows any message and returns null, and onComplete
		// then leaves the list empty.
		ApiUtil.getArticleList(getApplicationContext(), mTitleNo, new ApiListener()
		{
			@Override
			public Object onTask(ApiResponse response)
			{
				if(response.isSuccess())
				{
					String msg = DrasaviaUtil.getMessage(response.getRet());
					if(msg == null)
					{
						return new ArticleListVO(response.getRet());
					}
					ToastUtil.show(msg);
				}
				return null;
			}

			@Override
			public void onError(ApiResponse response)
			{
				ToastUtil.show(response.getErrorMessage());
			}

			@Override
			public void onComplete(ApiResponse response)
			{
				if(response.getTaskedObj() != null)
				{
					try
					{
						listVO = (ArticleListVO)response.getTaskedObj();
						// The permission request is chained here, so the adapter is filled only
						// after both responses arrive.
						if(!listVO.isServerError())
						{
							getArticlePermissionList();
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	public void getArticlePermissionList()
	{
		ApiUtil.getPriorAuth(getApplicationContext(), mTitleNo, new ApiListener()
		{
			@Override
			public void onComplete(ApiResponse response)
			{
				try
				{
					// Any exception, including a failed parse, is caught below and leaves the
					// adapter unfilled.
					mArticlePermissionListVO = new ArticlePermissionListVO(response.getRet());
					if (isDesc) {
						// The comparator puts higher orderno first: for orderno 5 and 3 it returns
						// 3 - 5 = -2, so 5 sorts ahead.
						Collections.sort(listVO.listArticle, (o1, o2) -> o2.orderno - o1.orderno);
						listVO.isDesc = isDesc;
					}
					mArticleListDownLoadAdapter.setContentList(listVO, mDownloadArticleList, mArticlePermissionListVO);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The user may have deleted records on the download list screen. The records are reloaded,
		// the rows rebuilt, and the counter reset to the stored count with no selection.
		if(requestCode == REQUEST_CODE_DOWNLOAD_LIST)
		{
			mDownloadArticleListAll = DownloadDAO.getInstance().deleteLimitedAllArticle();
			mDownloadArticleList = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(mTitleNo);
			mArticleListDownLoadAdapter.setContentList(listVO, mDownloadArticleList, mArticlePermissionListVO);
			mAllButtonView.setChecked(false);
			setDownloadCapaText(0);
		}else if(REQUEST_CODE_DOWNLOADING == requestCode)
		{
			// A RESULT_OK from the downloading screen closes this screen as well. Other results
			// refresh the rows only when listVO has been loaded.
			if(REQUEST_CODE_DOWNLOADING == requestCode && resultCode == RESULT_OK){
				finish();
				return;
			}
			if(listVO != null){
				mDownloadArticleListAll = DownloadDAO.getInstance().deleteLimitedAllArticle();
				mDownloadArticleList = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(mTitleNo);
				mArticleListDownLoadAdapter.setContentList(listVO, mDownloadArticleList, mArticlePermissionListVO);
				mAllButtonView.setChecked(false);
				setDownloadCapaText(0);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		DrasaviaUtil.enableClickFastCheck(1000);
		if(v == mAllButtonView)
		{
			// The click has already toggled the checkbox, so its new state is pushed to every row.
			mArticleListDownLoadAdapter.setAllChecked(mAllButtonView.isChecked());
		}else if(v == mDownButtonView)
		{
			String txt = "";
			String btnTxt = "";
			// Storage is checked first, then connectivity. On mobile data a popup asks first and
			// its button starts the download; on Wi-Fi it starts at once. The no-storage and
			// no-connection cases fall through to the info popup below, which only closes.
			if(!FileUtil.checkLocalFreeSize(enableDownloadFreeLocalSize))
			{
				txt = getResources().getString(R.string.download_list_popup_no_storage_text);
				btnTxt = getResources().getString(R.string.download_list_popup_confirm_text);
			}else if(NetworkState.getIns().isNetworkConnected())
			{
				if(!NetworkState.getIns().isWifiConnected())
				{
					txt = getResources().getString(R.string.download_list_popup_no_wifi_text);
					btnTxt = getResources().getString(R.string.download_list_popup_confirm_text);

					PopupDialog.create(ArticleListDownLoadSelectActivity.this).setButton(btnTxt, new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							startDownload();
						}
					}).setContent(txt).show();
					return;
				}else
				{
					startDownload();
					return;
				}
			}else
			{
				txt = getResources().getString(R.string.download_list_popup_no_connect_text);
				btnTxt = getResources().getString(R.string.download_list_popup_confirm_text);
			}
			PopupDialog.create(ArticleListDownLoadSelectActivity.this).setButton(btnTxt, new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					PopupDialog.close();
				}
			}).setContent(txt).setEnableCancel(true, true, false).show();
		}
	}

	private void startDownload()
	{
		// getCheckCount also refreshes the all-checkbox and counter as a side effect. For example,
		// 25 stored plus 6 checked is 31, over 30. With records stored, the popup leads to the
		// download list screen to delete some; with none stored, the selection alone is too big
		// and the popup only closes.
		if(mDownloadArticleListAll.size() + mArticleListDownLoadAdapter.getCheckCount() > enableDownloadMaxCount){
			if(mDownloadArticleListAll.size() > 0){
				PopupDialog.create(ArticleListDownLoadSelectActivity.this).setButton(getResources().getString(R.string.download_btn_list_go), new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(getApplicationContext(), ArticleListDownLoadListActivity.class);
						startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_LIST);
					}
				}).setContent(getResources().getString(R.string.download_list_popup_over_max_go_delete)).show();
			}else
			{
				PopupDialog.create(ArticleListDownLoadSelectActivity.this).setButton(getResources().getString(R.string.confirm), new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						PopupDialog.close();
					}
				}).setContent(getResources().getString(R.string.download_list_popup_over_max_count_text)).setEnableCancel(true, true, false).show();
			}
		}else if(mArticleListDownLoadAdapter.getCheckCount() == 0){
			PopupDialog.create(ArticleListDownLoadSelectActivity.this).setButton(getResources().getString(R.string.download_list_popup_confirm_text), new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					PopupDialog.close();
				}
			}).setContent(getResources().getString(R.string.download_no_select)).setEnableCancel(true, true, false).show();
		}else
		{
			Intent intent = new Intent(getApplicationContext(), ArticleListDowndingActivity.class);
			intent.putExtra("titleNo", mTitleNo);
			// Carries the numbers of checked, downloadable, not yet downloaded articles, in list
			// order.
			intent.putExtra("articleNoArray", mArticleListDownLoadAdapter.getCheckArticleList());
			startActivityForResult(intent, REQUEST_CODE_DOWNLOADING);
		}
	}

	private void setDownloadCapaText(int nCheckCount)
	{
		// Counts stored records across all titles plus the current selection. For example, 28 + 3
		// = 31 is shown in red, and 28 + 2 = 30 in grey.
		int total = mDownloadArticleListAll.size() + nCheckCount;

		mDownLoadCapaTextView.setText(" " + total);

		if(total > enableDownloadMaxCount)
			mDownLoadCapaTextView.setTextColor(Color.parseColor("#FF0000"));
		else
			mDownLoadCapaTextView.setTextColor(Color.parseColor("#4C4C4C"));
	}

	@Override
	protected void openSharePopup() {
		super.openSharePopup();
	}

	/**
	 * Inner class that reads the activity's mAllButtonView and calls setDownloadCapaText whenever
	 * checks change.
	 */
	class ArticleListDownLoadAdapter extends DrasaviaListView.DrasaviaListAdapter
	{
		/**
		 * Shadows the activity field of the same name and is replaced on each setContentList.
		 */
		private List<DownloadArticle> mDownloadArticleList;
		/**
		 * Keys of the form "titleNo-articleNo", filled once by NewItemDAO in the constructor; a
		 * present key dims the row.
		 */
		private HashMap<String, Long> mReadItemList = null;
		private int mTitleNo;
		/**
		 * Every wrapper ever inflated is kept so that setAllChecked can push the check state to
		 * existing rows.
		 */
		private ArrayList<AtricleListDownLoadItemWrapper> listWrapper = new ArrayList<>();

		public ArticleListDownLoadAdapter(Context c)
		{
			super(c);
			mReadItemList = new HashMap<>();
			NewItemDAO.getIns(getContext()).getItemList(mReadItemList);
		}

		@Override
		public View getView(int i, View v, ViewGroup vg)
		{
			final DownloadListItem item = (DownloadListItem)getItem(i);
			if(v == null)
			{
				v = View.inflate(getContext(), R.layout.article_download_select_list_cell_layout, null);
				AtricleListDownLoadItemWrapper wrapper = new AtricleListDownLoadItemWrapper(v);
				v.setTag(wrapper);
				listWrapper.add(wrapper);
			}
			try
			{
				final AtricleListDownLoadItemWrapper wrapper = (AtricleListDownLoadItemWrapper)v.getTag();
				// Rows are recycled, so the old listeners are removed before setChecked. Otherwise
				// the previous item's listener would fire and change the wrong item.
				wrapper.mLeftCheckBox.setOnCheckedChangeListener(null);
				wrapper.mItemLayout.setOnClickListener(null);
				// Type 0 is an article row; any other type is drawn as a section header with view
				// type 0.
				if(item.type == 0)
				{
					ArticleVO articleVO = item.vo;
					// The view type is chosen per row: 4 when already downloaded, with elapsed
					// time since download; 3 when not downloadable; 2 when a checkbox is
					// selectable.
					DownloadArticle downloadArticle = DownloadDAO.getArticleExists(articleVO.no, mDownloadArticleList);
					if(downloadArticle != null)
					{
						item.isDownloadComplete = true;
						wrapper.setViewType(4);
						wrapper.setDeleteTime(Utils.toDiffTime(getContext(), downloadArticle.getDownloadDt()));
					}else
					{
						if(item.enableDownload == false)
						{
							wrapper.setViewType(3);
							wrapper.setDeleteTime("");
						}else
						{
							wrapper.setViewType(2);
							wrapper.setChecked(item.isCheck);
							wrapper.setDeleteTime("");

							wrapper.mLeftCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
								{
									@Override
									public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
										item.isCheck = isChecked;
										changeCheckCount();
									}
								});

							wrapper.mItemLayout.setOnClickListener(new OnClickListener()
								{
									@Override
									public void onClick(View v) {
										// Tapping the row toggles the checkbox, which fires the
										// listener above and updates the item and counts.
										wrapper.mLeftCheckBox.setChecked(!wrapper.mLeftCheckBox.isChecked());
									}
								});
						}
					}
					wrapper.setThumbnail(articleVO.pathThumbnail);
					wrapper.setTitle(articleVO.title);
					// Dims articles whose "titleNo-articleNo" key appears in the read-item map.
					wrapper.setDim(mReadItemList != null && mReadItemList.get(mTitleNo + "-" + articleVO.no) != null);

				}else
				{
					wrapper.setViewType(0);
					wrapper.setSection(item.section);
				}

			}catch(Exception e)
			{
				e.printStackTrace();
			}

			return v;
		}

		public void setContentList(ArticleListVO listVO, List<DownloadArticle> downloadArticleList, ArticlePermissionListVO articlePermissionListVO) {
			// Rebuilds from scratch, one item per article index from 0 to totalCount - 1. i and
			// idx always advance together, so listPosition equals the index.
			clear();
			mTitleNo = listVO.getTitleVO().titleID;
			mDownloadArticleList = downloadArticleList;
			String strtitle = listVO.getTitleVO().title;
			int totalCount = listVO.getTotalCount();
			DownloadListItem item;
			for (int i = 0, idx = 0; i < totalCount; i++, idx++) {
				item = new DownloadListItem(0, strtitle, listVO.getArticleVO(i));
				item.sectionPosition = 0;
				item.listPosition = idx;
				if(DownloadDAO.getArticleExists(item.vo.no, mDownloadArticleList) != null)
					item.isDownloadComplete = true;
				ArticlePermissionListVO.ArticleProductVO productVo = articlePermissionListVO.productMap.get(listVO.getArticleVO(i).no);
				ArticlePermissionListVO.ArticlePermissionVO permissionVo = articlePermissionListVO.permissionMap.get(listVO.getArticleVO(i).no);
				// An article is enabled only if the server allows download and it is either
				// permitted or free. For example, no permission entry with freeFlag "N" gives
				// disabled, while no permission entry with freeFlag "Y" gives enabled.
				if(listVO.getArticleVO(i).enableDownload == true) {

					// Downloadable only when permitted or free
					if((permissionVo == null ? true : permissionVo.isHavePermission == false) &&
							!TextUtils.equals(productVo.freeFlag, "Y")) {
						item.enableDownload = false;
					}else
					{
						item.enableDownload = true;
					}
				}else
				{
					item.enableDownload = false;
				}
				add(item);
			}

			notifyDataSetChanged();
		}

		/**
		 * Counts items that are checked, downloadable and not yet downloaded; the two empty
		 * branches change nothing. The all-checkbox is checked when this equals getCheckbleCount,
		 * which includes 0 == 0 when nothing is checkable.
		 */
		private int changeCheckCount(){
			int nCheckCount = 0;
			for(int i = 0 ; i < getCount() ; i++){
				DownloadListItem e = (DownloadListItem)getItem(i);
				if(e.isCheck && e.enableDownload && !e.isDownloadComplete)
				{
					nCheckCount ++;
				}
				else if(!e.isCheck && e.enableDownload || e.isCheck){

				}
				else if(!e.isCheck && e.isDownloadComplete){

				}
			}
			DebugLog.v("###getCount()", getCheckbleCount(), nCheckCount);
			mAllButtonView.setChecked(getCheckbleCount() == nCheckCount ? true : false);
			setDownloadCapaText(nCheckCount);
			return nCheckCount;
		}

		/**
		 * Sets isCheck on every item, including disabled ones, but the counts ignore those.
		 * setChecked on wrappers with listeners calls changeCheckCount again per row before the
		 * final recount.
		 */
		public int setAllChecked(boolean bAll){
			for(int i = 0 ; i < getCount() ; i++){
				DownloadListItem e = (DownloadListItem)getItem(i);
				e.isCheck = bAll;
			}
			for(int i = 0 ; i < listWrapper.size() ; i++){
				AtricleListDownLoadItemWrapper wrapper = listWrapper.get(i);
				wrapper.mLeftCheckBox.setChecked(bAll);
			}
			return changeCheckCount();
		}

		/**
		 * Checkable means enabled and not already downloaded, regardless of the current check
		 * state.
		 */
		public int getCheckbleCount(){
			int nCheckCount = 0;
			for(int i = 0 ; i < getCount() ; i++){
				DownloadListItem e = (DownloadListItem)getItem(i);
				if(e.enableDownload && !e.isDownloadComplete) {
					nCheckCount++;
				}
			}
			return nCheckCount;
		}

		/**
		 * The array is sized by the same predicate used to fill it, so j stops exactly at its
		 * length.
		 */
		public int[] getCheckArticleList(){
			int nEnableDownloadCount = getCheckCount();
			int[] checkArray = new int[nEnableDownloadCount];
			for(int i = 0, j = 0 ; i < getCount() ; i++){
				DownloadListItem e = (DownloadListItem)getItem(i);
				if(e.isCheck && e.enableDownload && !e.isDownloadComplete){
					checkArray[j] = e.vo.no;
					j++;
				}
			}
			return checkArray;
		}

		/**
		 * Recomputes instead of caching, so each call also updates the all-checkbox and counter.
		 */
		public int getCheckCount(){
			return changeCheckCount();
		}
	}
}
