/*
 * Shows one article of a title as a full-screen reader, choosing among a store/e-book, voice or
 * comic fragment once the article's data has loaded. The title and article numbers come from a
 * view-intent query, from saved state or from launch extras, and requestContent then runs a chain
 * of steps. That chain is a local download or the content-list API, then the auth-URL call, an
 * optional animation list for animated titles, and the article-status call. Each step fills the
 * shared mContentListVO before the next begins, and setDetailImageContent finally builds or
 * updates the fragment, starts BGM, writes local history rows and sends analytics. The same chain
 * reruns for next/previous navigation, purchase-complete events, reward-ad use and some activity
 * results, while lifecycle hooks pause or restart BGM, back up the DB and clear cached detail
 * files.
 */
package jp.drasavia.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.DBFileManager;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.SoundManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.ArticleReadHistoryDAO;
import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.dao.NewItemDAO;
import jp.drasavia.orm.tables.ArticleReadHistory;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.singular.SingularEventLogEventNameEnum;
import jp.drasavia.singular.SingularEventLogKeyEnum;
import jp.drasavia.singular.SingularEventLogPlatformEnum;
import jp.drasavia.singular.SingularEventUtillsKt;
import jp.drasavia.ui.activity.popup.PopupActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.common.IDetailFragment;
import jp.drasavia.ui.detail.layout.ComicFragment;
import jp.drasavia.ui.detail.layout.VoiceFragment;
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView;
import jp.drasavia.ui.detail.store.StoreDetailMainFragment;
import jp.drasavia.ui.download.activity.ContentDownLoadManager;
import jp.drasavia.ui.download.activity.DiskLruCache;
import jp.drasavia.ui.setting.CacheDeleteDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailMainActivity extends BaseActivity implements EventManager.IEventListener, DetailReadPopupView.DetailReadPopupCallBackListener
{
	/**
	 * The single detail fragment for this activity. The create*Fragment methods build it only
	 * while it is null, so its type is fixed by the first article loaded and later reloads just
	 * call setData on it again. It is released in onDestroy.
	 */
	public BaseFragment	mFragment;
	/**
	 * Cleared at the start of every requestContent and refilled by either the download branch or
	 * the content-list callback. Later steps mutate this same object (auth, animation and status
	 * data). While it is null, the back key just finishes the activity.
	 */
	private ContentListVO mContentListVO;
	private int mTitleNo;
	private int mArticleNo;
    /**
     * Preference file used here only to keep a running "countView" total, incremented in
     * setDetailImageContent each time enabled content is recorded.
     */
    private PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(),"review.dat");
	private boolean isStoreDetail = false;
	/**
	 * Start position handed to the fragment through setData. It is reset to 0 after the first
	 * display, so next/previous reloads start from the top.
	 */
	private float mPosition = 0;
	/**
	 * Article number tied to mHappytimeToken. The token is sent to the auth call, and rent type
	 * "H" is chosen, only when this number is positive and equals mArticleNo.
	 */
	private int mHappytimeNo = 0;
	private String mHappytimeToken = "";
	/**
	 * True only when the activity was launched from extras without saved state. The first auth
	 * request reports it as "Y" and then clears it, so every later reload reports "N".
	 */
	private boolean isFromArticleList = false;
	/**
	 * Passed to the store fragment's arguments and to the "SMP" lcs parameter, then cleared after
	 * the first display so reloads do not repeat it.
	 */
	private boolean mIsStoreStartPreview = false;
	/**
	 * Checked between single file deletions in deleteCache, which returns as soon as it is true.
	 * onPreExecute resets it before each cleanup.
	 */
	private boolean mCacheClearCancelFlag = false;
	/**
	 * Subdirectory name used under both the library-chosen cache directory and the external cache
	 * directory.
	 */
	private static final String DRASAVIA_DETAIL = "drasavia/detail";

	public void progressDialogDismiss()
	{
		ProgressManager.getIns().hideProgress();
	}

	public void progressDialogShow()
	{
		ProgressManager.getIns().showProgress(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Fade in/out transition, the same pair that finish() plays on exit.
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.detail_main_activity);

		// Builds a repeating tile of the toonview_bg bitmap as the layout background instead of
		// stretching a single image.
		RelativeLayout lay = (RelativeLayout)findViewById(R.id.detail_background);
		BitmapDrawable bg = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.toonview_bg));
		bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		lay.setBackgroundDrawable(bg);
		bg.setCallback(null);

		Intent it = getIntent();
		// Deep-link path. The values come from query parameters. Integer.valueOf throws on a
		// missing or non-numeric value, which skips the remaining assignments. Example:
		// "titleNo=12&articleNo=x" leaves mTitleNo at 12, mArticleNo at 0 and isStoreDetail false.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction()))
		{
			Uri uri = it.getData();
			if (uri != null)
			{
				String titleNo = uri.getQueryParameter("titleNo");
				String articleNo = uri.getQueryParameter("articleNo");
				String stDetail = uri.getQueryParameter("isStoreDetail");

				try {
					mTitleNo = Integer.valueOf(titleNo);
					mArticleNo = Integer.valueOf(articleNo);
					isStoreDetail = Boolean.valueOf(stDetail);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else
		{
			// Recreation path. The fields come from the keys written in onSaveInstanceState;
			// "detailpsition" falls back to 0 when absent.
			if(savedInstanceState != null)
			{
				mTitleNo								= savedInstanceState.getInt("titleNo");
				mArticleNo							= savedInstanceState.getInt("articleNo");
				isStoreDetail	= savedInstanceState.getBoolean("isstoredetail");
				mHappytimeToken						= savedInstanceState.getString("happytimetoken");
				mHappytimeNo						= savedInstanceState.getInt("happytimeno");
				mIsStoreStartPreview				= savedInstanceState.getBoolean("isstorestartpreview");
				mPosition							= savedInstanceState.getFloat("detailpsition", 0);
				isFromArticleList = false;
			} else
			{
				// Fresh launch. Missing title or article numbers default to -1, and a missing
				// happytime number defaults to -1, so no token is ever used.
				mTitleNo								= getIntent().getIntExtra("titleNo", -1);
				mArticleNo							= getIntent().getIntExtra("articleNo", -1);
				mPosition							= getIntent().getFloatExtra("detailpsition", 0);
				isStoreDetail							= getIntent().getBooleanExtra("isstoredetail", false);
				mHappytimeToken						= getIntent().getStringExtra("happytimetoken");
				mHappytimeNo						= getIntent().getIntExtra("happytimeno", -1);
				mIsStoreStartPreview				= getIntent().getBooleanExtra("isstorestartpreview", false);
				isFromArticleList = true;
			}
		}

		// FLAG_SECURE keeps store pages out of screenshots and the recents thumbnail. It is
		// cleared explicitly for other content.
		if(isStoreDetail)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// Starts the load chain, and registers for "purchasecontentcomplete" so a finished
		// purchase reloads the article through onEventListener.
		requestContent();
		EventManager.instance.addEventListener("purchasecontentcomplete", this);
	}

	@Override
	public void onSaveInstanceState(Bundle state)
	{
		// Saves the values onCreate restores. Clearing isFromArticleList means a recreated
		// activity reports "N" to the auth call.
		super.onSaveInstanceState(state);
		state.putInt("titleNo"							, mTitleNo);
		state.putInt("articleNo"						, mArticleNo);
		state.putBoolean("isstoredetail"				, isStoreDetail);
		state.putString("happytimetoken"				, mHappytimeToken);
		state.putInt("happytimeno"						, mHappytimeNo);
		state.putBoolean("isstorestartpreview"			, mIsStoreStartPreview);
		isFromArticleList = false;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resumes whatever BGM SoundManager holds. requestContent(boolean) also calls onResume
		// directly after switching articles.
		SoundManager.instance.reStartBGM();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.instance.pauseBGM();
		// Pausing BGM and backing up the DB here covers every exit, including the process being
		// killed while in the background.
		DBFileManager.instance.backup();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the fragment before the cache cleanup runs.
		if(mFragment != null)
		{
			mFragment.destroy();
			mFragment = null;
		}

		// Unregisters so purchase events no longer trigger requestContent on a destroyed activity.
		EventManager.instance.removeEventListener(this);

		SoundManager.instance.stopBGM();

		deleteOldCacheFile();
	}

	private void deleteOldCacheFile() {
		// Deletes cached detail files off the main thread. The anonymous task holds a reference to
		// the activity until doInBackground returns.
		new AsyncTask<Void, Void, Void>() {
			CacheDeleteDialog dialog = new CacheDeleteDialog();
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				mCacheClearCancelFlag = false;
			}
			@Override
			protected Void doInBackground(Void... voids) {

				// The library-chosen own cache directory loses its files and then the directory
				// itself (hasSub true). The external cache copy loses only its files.
				File file = StorageUtils.getOwnCacheDirectory(DetailMainActivity.this.getApplicationContext(), DRASAVIA_DETAIL);
				deleteCache(file,true);
				
				File file2 = new File(DetailMainActivity.this.getApplicationContext().getExternalCacheDir(), DRASAVIA_DETAIL);
				deleteCache(file2,false);
				
				return null;
			}
			@Override
			protected void onPostExecute(Void res) {
				super.onPostExecute(res);
			}
		}.execute((Void) null);
	}

	/**
	 * Deletes only the direct children of file, one File.delete each, so a non-empty child
	 * directory stays. A null listing (missing directory or I/O error) returns at once. With
	 * hasSub the directory is removed too, which succeeds only once it is empty. The loop stops
	 * early when mCacheClearCancelFlag is set.
	 */
	private void deleteCache(File file,boolean hasSub) {
		File[] files = file.listFiles();
		if (files == null) {
			return;
		}
		for (File file2 : files) {
			if (mCacheClearCancelFlag) {
				return;
			}
			file2.delete();
		}
		if (hasSub){
			file.delete();
		}
	}

	@Override
	public void finish()
	{
		// Tears down SoundManager completely, unlike onPause, which only pauses BGM.
		super.finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		SoundManager.instance.destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 202 reloads purchase data for any result code, before the RESULT_OK switch.
		if (requestCode == 202)
		{
			GlobalInfoUser.loadPuchaseData();
		}

		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// Copies "commentCount" (0 when absent) into the comic menu or the store fragment.
				// A NullPointerException from views that are not yet built is swallowed.
				case 12:
					if(data != null)
					{
						if (mFragment != null)
						{
							if (mFragment instanceof ComicFragment)
							{
								try
								{
									((ComicFragment) mFragment).mMenuView.setCommentCount(data.getIntExtra("commentCount", 0));
								} catch (NullPointerException e) {
								}
							}
							else if(mFragment instanceof StoreDetailMainFragment)
							{
								try
								{
									((StoreDetailMainFragment) mFragment).setCommentCount(data.getIntExtra("commentCount", 0));
								} catch (NullPointerException e) {
								}
							}
						}
					}
					break;

				case 70:

					break;

				// Request code 300 reloads the article on OK and finishes the activity on cancel.
				case 300:

					requestContent();

					break;
			}
		}
		else if (RESULT_CANCELED == resultCode)
		{
			if (300 == requestCode)
			{
				finish();
			}
		}
		
		// Runs for every result, so a progress indicator still showing is hidden on return.
		progressDialogDismiss();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// For animated titles, volume keys are consumed on key-up. ADJUST_SAME with FLAG_SHOW_UI
		// only shows the volume panel, because onKeyDown has already changed STREAM_MUSIC.
		if(Constant.isAnimationToon){
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
				am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Back handling follows a fixed order. With no content it finishes. An open cheer view is
		// closed first. Then the fragment's own back handler decides. If that handler consumes the
		// key, true is returned and the activity stays. Any exception finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (mContentListVO == null)
			{
				finish();
				return super.onKeyDown(keyCode, event);
			}

			try
			{
				if (mFragment instanceof ComicFragment)
				{
					if (((ComicFragment)mFragment).mCheerView.getVisible())
					{
						((ComicFragment)mFragment).mCheerView.visible(false);
						return true;
					}
				}

				// Each fragment's onBackKeyDown returning false means it had nothing to close, so
				// the activity returns its result and finishes. A fragment of none of these three
				// types consumes the key without finishing.
				if ((mFragment instanceof ComicFragment && !((ComicFragment)mFragment).mMenuView.onBackKeyDown())
						|| (mFragment instanceof VoiceFragment && !((VoiceFragment)mFragment).mMenuView.onBackKeyDown())
						|| (mFragment instanceof StoreDetailMainFragment && !((StoreDetailMainFragment)mFragment).onBackKeyDown()) )
				{
					Intent resultIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("articleFav", mContentListVO.isFavorite);
					// Tells the caller to show a popup when the article is locked, is a
					// wait-and-rent-with-points article, has no regular or event rents left, and
					// costs more points than the user holds. Example: price 30, pointCnt 10,
					// counts 0+0 gives true.
					if (mContentListVO.getEnableContent() == false &&
							mContentListVO.isWaitContent == true &&
							mContentListVO.isRentPoint == true &&
							mContentListVO.currentRentCount + mContentListVO.currentEventRentCount == 0 &&
							mContentListVO.pointPrice > GlobalInfoUser.pointCnt)
					{
						bundle.putBoolean("DISPLAY_POPUP", true);
					}
					else
					{
						bundle.putBoolean("DISPLAY_POPUP", false);
					}
					resultIntent.putExtras(bundle);
					setResult(RESULT_OK, resultIntent);
					finish();
					return super.onKeyDown(keyCode, event);
				}
			}
			catch (NullPointerException e)
			{
				finish();
			}
			catch (Exception e)
			{
				finish();
			}
			return true;
		}
		else if(Constant.isAnimationToon){
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
				if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);					
				else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);					
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Switches to another title/article and reruns the whole load chain.
	 */
	public void requestContent(int titleNo,int articleNo)
	{
		mTitleNo = titleNo;
		mArticleNo = articleNo;
		requestContent();
	}

	/**
	 * Moves to nextNo or prevNo only when the current data reports that neighbour. A null
	 * mContentListVO throws, the exception is swallowed, and nothing reloads, though onResume
	 * still runs.
	 */
	public void requestContent(boolean isNext)
	{
		try {
			if (isNext)
			{
				if (mContentListVO.hasNextActicle())
				{
					mArticleNo = mContentListVO.nextNo;
					requestContent();
				}
			}
			else
			{
				if (mContentListVO.hasPrevActicle())
				{
					mArticleNo = mContentListVO.prevNo;
					requestContent();
				}
			}
		} catch (NullPointerException e) {
		}

		onResume();
	}

	@Override
	public void requestContent()
	{
		// Stops old BGM, and, unless the current data is a preview, stops the comic view's pending
		// image requests for the old article before the data is cleared.
		progressDialogShow();

		SoundManager.instance.destroy();
		if(mFragment != null && mFragment instanceof ComicFragment && mContentListVO != null && !mContentListVO.isCalledPreview)
		{
			try{((ComicFragment)mFragment).mScrollView.mContentLayout.stopImageRequest();} catch (Exception e) {
			}
		}
		mContentListVO = null;

		// Reset to false on every load and set true only by the download branch. The error
		// handlers check it so they neither toast nor finish while downloaded data is shown.
		Constant.isDownLoadDetail = false;
		Constant.indexArticle = mArticleNo;
		Constant.indexTitle = mTitleNo;

		// 下载完成的情况下，直接读取下载数据
		try {
			// Offline copy, for non-store articles only. It needs at least one downloaded image
			// row plus both JSON files non-empty. It then builds the data from the detail JSON,
			// skips the content-list and auth calls, and goes straight to the status step. Any
			// exception falls through to the network path.
			if (!isStoreDetail) {
				List<DownloadArticle> listDownLoadArticle = DownloadDAO.getInstance().selectDownLoadContentImages(mTitleNo, mArticleNo);
				if (listDownLoadArticle.size() > 0) {
					// 先获取json文件
					String jsonDataPath = DiskLruCache.getDownLoadJson(mTitleNo,
							mArticleNo);
					String jsonDetailPath = DiskLruCache.getDetailDownLoadJson(
							mTitleNo, mArticleNo);
					ContentDownLoadManager.FileEntry jsonDataEntry = ContentDownLoadManager.instance.new FileEntry(
							new File(jsonDataPath));
					ContentDownLoadManager.FileEntry jsonDetailEntry = ContentDownLoadManager.instance.new FileEntry(
							new File(jsonDetailPath));
					String jsonData = jsonDataEntry.getString();
					String jsonDetailData = jsonDetailEntry.getString();
					if(!jsonData.isEmpty() && !jsonDetailData.isEmpty()){
						mContentListVO = new ContentListVO(jsonDetailData);
						mContentListVO.isComic = true;
						mContentListVO.setContentDownLoadVO(new JSONObject(jsonDetailData), new JSONObject(jsonData), listDownLoadArticle);
						Constant.isDownLoadDetail = true;
						ToastUtil.show(R.string.download_data_detail_view, Toast.LENGTH_LONG);
						requestDetailStatus();
						return ;
					}
				}
			}
		} catch (Exception e) {
		}

		// Network path. Content-list success leads to requestCertification, and every failure goes
		// through onError.
		ApiUtil.getContentList(this.getApplicationContext(), mTitleNo, mArticleNo, isStoreDetail, new ApiListener() {

			@Override
			public void onError(ApiResponse res)
			{
				// Errors are shown, and the activity closed, only while it is not already
				// finishing and not showing downloaded data.
				if(isFinishing() == false && !Constant.isDownLoadDetail)
				{
					ToastUtil.show(res.getErrorMessage());
					finish();
				}
			}

			@Override
			public void onComplete(ApiResponse res)
			{
				String message = "";
				String result = res.getRet();
				// A non-null message from DrasaviaUtil.getMessage marks the response as an error,
				// even when the call itself completed.
				if((message = DrasaviaUtil.getMessage(result)) != null)
				{
					onError(res);
					return;
				}

				ContentListVO contentListVO = new ContentListVO(isStoreDetail, result);
				try {
					// On a server error the previous state stays cleared and the chain stops here;
					// the progress indicator is hidden and the error is reported.
					if (contentListVO.isServerError() == false)
					{
						mContentListVO = contentListVO;
					}
					else
					{
						progressDialogDismiss();
						onError(res);
						return;
					}

					requestCertification();
				} catch (Exception e) {
					onError(res);
					e.printStackTrace();
				}
			}
		});

		DebugLog.v("!!! progressDialogShow7");
	}

	@Override
	public void requestCertification()
	{
		requestCertification("");
	}

	@Override
	public void requestCertification(final String message)
	{
		// Reward use is disabled once the current time passes the stored "rewardinterval" in
		// milliseconds. Example: a value 1000 ms in the past gives true. If reading the preference
		// throws, the flag stays false.
		boolean _isRewardDisable = false;
		progressDialogShow();
		try{
			long interval = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(),"setting.dat").getLong("rewardinterval");
			_isRewardDisable = System.currentTimeMillis() > interval;
		}catch(Exception e){e.printStackTrace();}

		final boolean isRewardDisable = _isRewardDisable;

		// A non-empty message (for example from a reward flow) is shown before the auth request
		// goes out.
		if(!message.isEmpty()) ToastUtil.showLong(message);

		String happyToken="";
		try {
			// Example: mHappytimeNo 5 and mArticleNo 5 with a token send the token. After moving
			// to article 6 an empty token is sent.
			if (mHappytimeNo > 0 && mHappytimeNo == mArticleNo && mHappytimeToken != null)
				happyToken = mHappytimeToken;
		}catch (Exception e) {
		}

        String fromeArticleList = "N";
		if (isFromArticleList){
        	fromeArticleList = "Y";
		}

		ApiUtil.getAuthUrl(getApplicationContext(), mTitleNo, mArticleNo, isStoreDetail,
                isRewardDisable, happyToken, fromeArticleList, new ApiListener() {
			@Override
			public void onError(ApiResponse res)
			{
				// An account-limit response shows a popup only if message, action title and URL
				// are all present. The action button opens the URL in a browser, and that button,
				// cancel and dismiss each finish the activity. Missing fields finish at once. A
				// JSON parse failure only logs and leaves the activity open.
				if(res.getResultCode() == ConnectState.ACCOUNT_LIMIT.getValue())
				{
					try {
						JSONObject json 		= new JSONObject(res.getRet());
						final String message 	= JSONUtil.get(json, "message", "");
						final String title 		= JSONUtil.get(json, "actionTitle", "");
						final String url 		= JSONUtil.get(json, "actionUrl", "");
						if (!message.isEmpty() && !title.isEmpty() && !url.isEmpty())
						{
							PopupDialog.create(DetailMainActivity.this).setContent(message)
							.setButton(title,new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ActivityUtil.startActivityBrowser(getApplicationContext(), url, false);
									finish();
								}
							})
							.setButtonCancle(v->finish())
							.setDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									finish();
								}
							})
							.show();
						} else {
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					if(isFinishing() == false && !Constant.isDownLoadDetail)
					{
						ToastUtil.show(res.getErrorMessage());
						finish();
					}
				}
			}

			@Override
			public void onComplete(ApiResponse res)
			{
				try {
 					// Animated titles fetch the animation list first. Both branches end in
 					// requestDetailStatus.
 					if (mContentListVO.isAniToon){
						requestAnimation();
 					} else {
						requestDetailStatus();
 					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public Object onTask(ApiResponse res)
			{
				// Stores the auth response in the shared data only when the call succeeded. Parse
				// errors are logged and do not stop the chain.
				if (res.isSuccess())
				{
					try {
						mContentListVO.setDetailAuth(res.getRet());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}
		});
		// Cleared as soon as the call is issued, not when it answers.
		isFromArticleList = false;
	}

	/**
	 * Animation data is optional. A failed call still continues to requestDetailStatus, so the
	 * article shows without it. On success, isNeedUpdate also raises a popup that opens the app's
	 * store listing.
	 */
	private void requestAnimation() {
		ApiUtil.getContentAnimaitonList(getApplicationContext(), mTitleNo, mArticleNo, new ApiListener() {
			@Override
			public void onError(ApiResponse res) {
				requestDetailStatus();
			}

			@Override
			public void onComplete(ApiResponse res) {
				try {
					mContentListVO.setAnimationVO(res.getRet());
					requestDetailStatus();
					if(mContentListVO.isNeedUpdate){
						PopupDialog dlg = PopupDialog.create(DetailMainActivity.this);
						dlg.setTitle(getString(R.string.popup_updates_title));
						dlg.setContent(getString(R.string.popup_updates_detailpage));
						View.OnClickListener yesListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUtil.startActivityMarket(DetailMainActivity.this, DrasaviaState.appDownloadURL);
							}
						};
						dlg.setButton(R.string.yes, yesListener).show();
					}
				}
				catch(Exception e) {
				}
			}
		});
	}

	private void requestDetailStatus()
	{
		// With no connection the status call is skipped, and the screen is built from the data
		// already loaded.
		if(NetworkState.getIns().isNetworkConnected() == false)
		{
			setDetailImageContent();
		}
		else
		{
			// Success and failure both end in setDetailImageContent. Only onTask reads the
			// response, merging the "data" object into mContentListVO and sending view analytics.
			ApiUtil.getArticleStatus(getApplicationContext(), mTitleNo, mArticleNo, isStoreDetail, new ApiListener() {

				@Override
				public void onError(ApiResponse res)
				{
					setDetailImageContent();
				}

				@Override
				public void onComplete(ApiResponse res)
				{
					setDetailImageContent();
				}

				@Override
				public Object onTask(ApiResponse res)
				{
					if (res.isSuccess() && !TextUtils.isEmpty(res.getRet()))
					{
						try
						{
							JSONObject json = new JSONObject(res.getRet()).getJSONObject("data");
							String action = "";
							mContentListVO.setDetailStatusData(json);
							Bundle bundle;
							try{
								// Payment action for analytics, checked in this order: P
								// purchased, R currently rented, W point rental, F any other
								// enabled content. Locked content leaves it empty, and every view
								// event below is then skipped.
								if (mContentListVO.getEnableContent()) {
									if(mContentListVO.isPurchase) {
										action = "P";
									} else if(mContentListVO.isRentCurrent) {
										action = "R";
									} else if(mContentListVO.isRentPoint) {
										action = "W";
									} else {
										action = "F";
									}
								}

								if (TextUtils.isEmpty(action)) {
									return null;
								}

								bundle = new Bundle();
								// Firebase "view_item" parameters: platform name, title, title
								// number, article number and payment action.
								bundle.putString("content_type", (isStoreDetail ? SingularEventLogPlatformEnum.STORE: SingularEventLogPlatformEnum.MANGA).getPlatformName());
								bundle.putString("item_name", mContentListVO.title);
								bundle.putString("title_id", String.valueOf(mContentListVO.titleNo));
								bundle.putString("article_no", String.valueOf(mContentListVO.articleNo));
								bundle.putString("payment_type", action);
							} catch (Exception e) {
								e.printStackTrace();
								return null;
							}

							try {
								if(mFirebaseAnalytics != null) {
									mFirebaseAnalytics.logEvent("view_item", bundle);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							try {
								singularEvent(action);
								if (!mContentListVO.isChallenge) { // 挑戦は計測対象違う
									faceBookViewContentLog();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					return null;
				}
			});
		}
	}

	/**
	 * Sends a CONTENT_VIEW event with title number, title, article number, view method, user
	 * number and platform. The title is null when no data has loaded yet. Failures are only
	 * logged.
	 */
	public void singularEvent(String viewMethod) {
		try {
			JSONObject json = new JSONObject();
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, jp.drasavia.singular.SingularEventLogKeyEnum.TITLE_NO.getKeyName(), String.valueOf(mTitleNo));
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, jp.drasavia.singular.SingularEventLogKeyEnum.TITLE.getKeyName(), mContentListVO != null ? mContentListVO.title : null);
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, jp.drasavia.singular.SingularEventLogKeyEnum.ARTICLE_NO.getKeyName(), String.valueOf(mArticleNo));
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, SingularEventLogKeyEnum.VIEW_METHOD.getKeyName(), viewMethod);
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, jp.drasavia.singular.SingularEventLogKeyEnum.USER.getKeyName(), String.valueOf(GlobalInfoUser.userNo));
			jp.drasavia.singular.SingularEventUtillsKt.makeJsonObject(json, jp.drasavia.singular.SingularEventLogKeyEnum.PLATFORM.getKeyName(), (isStoreDetail ? SingularEventLogPlatformEnum.STORE: SingularEventLogPlatformEnum.MANGA).getPlatformName());
			jp.drasavia.singular.SingularEventUtillsKt.sendEventLog(SingularEventLogEventNameEnum.CONTENT_VIEW.getEventName(), json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDetailImageContent()
	{
		// With no data this only hides the progress indicator. Otherwise store or e-book articles
		// use the book fragment, voice comics the voice fragment, and the rest the comic fragment.
		if (mContentListVO != null)
		{
			if (isStoreDetail || mContentListVO.isEpubComic) {
				createBookDetailFragment();
			} else if (mContentListVO.isVoiceComic) {
				createVoiceFragment();
			} else {
				try {
					// Free comics with an ad tag, while online, open the ad popup (request code
					// 3100) unless the "key_free_detail_ads_popup" preference already equals this
					// article's key. Example: title 120 article 5 gives "120_5". The comic
					// fragment is still created underneath.
					if (mContentListVO.isFreeContent
							&&!TextUtils.isEmpty(mContentListVO.adDetailPopupTag)
							&& NetworkState.getIns().isNetworkConnected()
                            && !TextUtils.equals(PreferenceManager.instance.pref(this, "setting.dat").getString("key_free_detail_ads_popup", ""),
									getTitleNo() + "_" + getArticleNo())) {
						Intent intent = new Intent(this, PopupActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.putExtra("type", 3);
						intent.putExtra("adTag", mContentListVO.adDetailPopupTag);
						intent.putExtra("sno", getTitleNo() + "_" + getArticleNo());
						intent.putExtra("tid", "" + getTitleNo());
						intent.putExtra("aid", "" + getArticleNo());
						intent.putExtra("link_url", "");
						intent.putExtra("adTag", mContentListVO.adDetailPopupTag);

						startActivityForResult(intent, 3100);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				createDetailFragment();
			}
			
			// Hands the fragment the current numbers, position and data, so a reused fragment also
			// switches articles. BGM starts only for enabled content with a non-empty URL.
			if (mFragment != null)
			{
				((IDetailFragment)mFragment).setData(mTitleNo, mArticleNo, mPosition, mContentListVO);
				//BGMのurlがあれば、Playに移動
				if(mContentListVO.getEnableContent() && !mContentListVO.bgmUrl.isEmpty())
				try {
					SoundManager.instance.controllBGM(getApplicationContext(), mContentListVO.bgmUrl, 0, mContentListVO.bgmLoop);
				}catch (Exception e) {
				}
			}

			// Local records for enabled, non-preview, non-voice articles. The new-item key
			// "title-article" is inserted once. Article state uses the Toon or STORE service code.
			// Read history uses STORE, BEST for challenge titles, or Toon. DB exceptions are
			// swallowed, and the view count still increments.
			if (mContentListVO.getEnableContent() && !mContentListVO.isHadPreview && !mContentListVO.isVoiceComic)
			{
				try
				{
					// 新着チェック＆登録
					if(NewItemDAO.getIns(this.getApplicationContext()).checkItem(this.mTitleNo+"-"+mArticleNo) == 0)
						NewItemDAO.getIns(this.getApplicationContext()).insertItem(this.mTitleNo+"-"+mArticleNo);

					// 記事状態のDB登録
					int serviceCode = ArticleDAO.Service.Toon.getCode();
					if (isStoreDetail) {
						serviceCode = ArticleDAO.Service.STORE.getCode();
					}

					ArticleState state = new ArticleState(serviceCode, mTitleNo, mArticleNo, mContentListVO.title,
							mContentListVO.authorName, mContentListVO.titleThm, 0, 0, 0, new Date(), mContentListVO.isChallenge);
					ArticleDAO articleDAO = ArticleDAO.getInstance();
					articleDAO.firstInsertArticleState(state);

					// 閲覧履歴DB登録
					ArticleReadHistory historyState;
					if (isStoreDetail) {
						historyState = new ArticleReadHistory(ArticleDAO.Service.STORE.getCode(),
								mTitleNo, 0, mContentListVO.title, mContentListVO.titleThm,
								mArticleNo, mContentListVO.article, mContentListVO.articleThm,
								mContentListVO.authorName, "N", new Date());
						ArticleReadHistoryDAO.getInstance(getApplicationContext()).mergeAndDeleteLimitedArticle(historyState);
					} else {
						if(mContentListVO.isChallenge) {
							historyState = new ArticleReadHistory(ArticleDAO.Service.BEST.getCode(),
									mTitleNo, 0, mContentListVO.title, mContentListVO.titleThm,
									mArticleNo, mContentListVO.article, mContentListVO.articleThm,
									mContentListVO.authorName, "N", new Date());
							ArticleReadHistoryDAO.getInstance(getApplicationContext()).mergeAndDeleteLimitedArticle(historyState);
						} else {
							historyState = new ArticleReadHistory(ArticleDAO.Service.Toon.getCode(), mTitleNo, 0,
									mContentListVO.title, mContentListVO.titleThm,
									mArticleNo, mContentListVO.article, mContentListVO.articleThm,
									mContentListVO.authorName, "N", new Date());
							ArticleReadHistoryDAO.getInstance(getApplicationContext()).mergeAndDeleteLimitedArticle(historyState);
						}
					}
				} catch (Exception e) {
				}
			    int countView = pref.getInt("countView");
			    pref.setInt("countView", ++countView).save();
			}

			// Position and the store preview flag are one-shot: they apply to the first display
			// only.
			mPosition = 0;
			lcs(mContentListVO.getEnableContent(), mIsStoreStartPreview);
			mIsStoreStartPreview= false;
		}
		progressDialogDismiss();
	}

	/**
	 * Rent type: purchased gives "H" when the happytime token belongs to this article and "P"
	 * otherwise. Point or current rental gives "R". Free content always ends as "F", even when
	 * also purchased. "DL" is added only for comics and "SMP" only for store previews. Locked
	 * content sends the purchase-screen parameter with no extras.
	 */
	public void lcs(boolean isEnable, boolean isStoreStartPreview) {
		if (isEnable) {
			String rentType = "";
			if (mContentListVO.isPurchase)
			{
				if (!TextUtils.isEmpty(mHappytimeToken) && mHappytimeNo > 0 && mHappytimeNo == mArticleNo) {
					rentType = "H";
				}
				else rentType = "P";
			}
			else if (mContentListVO.isRentPoint || mContentListVO.isRentCurrent)
				rentType = "R";

			if (mContentListVO.isFreeContent) {
				rentType = "F";
			}

			Map<String, String> additionalParams = new HashMap<>();
			if (mContentListVO.isComic)
			{
				additionalParams.put("DL", Constant.isDownLoadDetail ? "Y" : "N");
			}
			additionalParams.put("RT", rentType);

			if (mContentListVO.isStore && isStoreStartPreview) {
                additionalParams.put("SMP", "Y");
            }

			NClickUtil.lcs(getApplicationContext(),
					getLcsParam(true).setTid(String.valueOf(mTitleNo)).setArId(String.valueOf(mArticleNo)), additionalParams);
		} else {
			NClickUtil.lcs(getApplicationContext(),
					getLcsParam(false).setTid(String.valueOf(mTitleNo)).setArId(String.valueOf(mArticleNo)));
		}
	}

	/**
	 * Store takes precedence over comic, and anything else is treated as a novel. Each kind has a
	 * reading parameter and a purchase-screen parameter.
	 */
	private NClickArea.LcsParamerter getLcsParam(boolean isEnable) {
		if(mContentListVO.isStore)
		{
			return isEnable ? NClickArea.LcsParamerter.DetailStore : NClickArea.LcsParamerter.DetailStorePurchase;
		}
		if(mContentListVO.isComic)
		{
			return isEnable ? NClickArea.LcsParamerter.DetailManga : NClickArea.LcsParamerter.DetailMangaPurchase;
		}
		else
		{
			return isEnable ? NClickArea.LcsParamerter.DetailNovel : NClickArea.LcsParamerter.DetailNovelPurchase;
		}
	}

	/*===============================================
	 *
	 * Book詳細ページ
	 *
	 ===============================================*/

	private void createBookDetailFragment()
	{
		// Created only once, with the preview flag in its arguments. commitAllowingStateLoss
		// avoids an exception when committing after state has been saved, and
		// executePendingTransactions runs the replace at once, before setData is called on the
		// fragment.
		if (mFragment == null)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mFragment = new StoreDetailMainFragment();

			Bundle args = new Bundle();
			args.putBoolean("isstorestartpreview", mIsStoreStartPreview);
			mFragment.setArguments(args);

			try
			{
				FragmentManager fm = this.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.detail_fragment_layout, mFragment);
				ft.addToBackStack(null);

				ft.commitAllowingStateLoss();
				fm.executePendingTransactions();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/*===============================================
	 *
	 * 詳細ページ
	 *
	 ===============================================*/

	private void createDetailFragment()
	{
		// Portrait is requested on every call, and the fragment is created and attached only when
		// none exists yet.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (mFragment == null)
		{
			mFragment = new ComicFragment();

			try
			{
				FragmentManager fm = this.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.detail_fragment_layout, mFragment);
				ft.addToBackStack(null);

				ft.commitAllowingStateLoss();
				fm.executePendingTransactions();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void createVoiceFragment()
	{
		// Same pattern as the comic fragment, with VoiceFragment as the single fragment.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (mFragment == null)
		{
			mFragment = new VoiceFragment();

			try
			{
				FragmentManager fm = this.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.detail_fragment_layout, mFragment);
				ft.addToBackStack(null);

				ft.commitAllowingStateLoss();
				fm.executePendingTransactions();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * FB ContentLog sent
	 */
	public void faceBookViewContentLog() {
		// Facebook app-event "viewed content" with product type, title, title number, article
		// number and platform. Errors are only logged.
		try {
			AppEventsLogger logger = AppEventsLogger.newLogger(this);
			Bundle params = new Bundle();
			params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, SingularEventLogKeyEnum.PRODUCT.getKeyName());
			params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, mContentListVO.title);
			params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(mTitleNo));
			params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(mTitleNo));
			params.putString("articleNo", String.valueOf(mArticleNo));
			params.putString("platform", (isStoreDetail ? SingularEventLogPlatformEnum.STORE: SingularEventLogPlatformEnum.MANGA).getPlatformName());
			logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEventListener(String name, Object value)
	{
		// A completed purchase reloads the whole chain, so the unlocked article replaces the
		// locked view.
		if(name == "purchasecontentcomplete")
		{
			requestContent();
		}
	}

	@Override
	public void useAdvertisement(final boolean isCheckPoint)
	{
		// Does nothing unless isCheckPoint is true. Result code 440 reloads quietly. Any other
		// error shows a non-cancelable popup whose button retries and whose cancel reloads, and
		// also toasts the server message. Success reruns requestCertification. An exception here,
		// for example from missing data, reloads the article.
		if(	isCheckPoint ){
			try{
				ApiUtil.useAdvertisement(getApplicationContext(),mTitleNo, mArticleNo,isStoreDetail,mContentListVO.productNo,mContentListVO.bannerRewardVodToken, new ApiListener() {
					@Override
					public void onError(ApiResponse res) {
						if(res.getResultCode() != 440)
						{
							PopupDialog.create(DetailMainActivity.this)
							.setEnableCancel(false, false, true)
							.setTitle("通信エラーが発生しました。")
							.setContent("通信状況をお確かめいただき再度お試しください。")
							.setButton(R.string.detail_popup_reward_error_popup_button, view -> useAdvertisement(true))
							.setButtonCancle(view -> requestContent())
							.show();
							ToastUtil.showJsonMessage(res.getRet());
						} else {
							requestContent();
						}
					}

					@Override
					public void onComplete(ApiResponse res) {
						requestCertification();
					}
				});

			}catch (Exception e) {
				requestContent();
			}

		}
	}

    /**
     * Splits diff seconds into days, hours, minutes and seconds. At least one day shows the day
     * text, with hours dropped. Otherwise the result is "HH:MM:SS". Examples: 3725 gives
     * "01:02:05", and 90061 gives the one-day string. Zero or negative input returns an empty
     * string.
     */
    private String getTimeFormatRent(long diff) {
        long	days	= TimeUnit.SECONDS.toDays(diff);
        long 	hours	= TimeUnit.SECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(diff));
        long 	minutes	= TimeUnit.SECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(diff));
        long 	seconds	= TimeUnit.SECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(diff));

        StringBuilder sb = new StringBuilder();
        if(days > 0) {
			sb.append(getResources().getString(R.string.detail_popup_left_date_day, days) + getResources().getString(R.string.detail_popup_rent_date_text));
        }
        else {
            if (hours > 0 || minutes > 0 || seconds > 0) {
                sb.append(String.format("%02d", hours)+":");
				sb.append(String.format("%02d", minutes)+":");
				sb.append(String.format("%02d", seconds));
            }
        }

        return sb.toString();
    }

    /**
     * Null while a load is in progress, because requestContent clears it before fetching.
     */
    public ContentListVO getContentListVo() {
		return mContentListVO;
	}

	public boolean isStoreDetail() {
		return isStoreDetail;
	}

	public int getTitleNo() {
		return mTitleNo;
	}

	public int getArticleNo() {
		return mArticleNo;
	}
}
