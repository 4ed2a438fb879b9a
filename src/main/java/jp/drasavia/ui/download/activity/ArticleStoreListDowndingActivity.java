/*
 * Downloads a chosen set of one title's articles in turn and shows progress on a circular
 * indicator. For each article number, it requests the content list, then a download-auth response,
 * then runs a background task that saves the images; on success the task records the article,
 * caches both JSON strings and calls downloadNextArticle again. The API callbacks, the task and
 * ProgressView all share the article and content counters and the isCanceled flag. Failures show a
 * dialog with close or retry of the same article, and finishing all articles shows a confirm
 * dialog that ends with RESULT_OK.
 */
package jp.drasavia.ui.download.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;

import jp.drasavia.R;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.ContentVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;

/**
 * Back, search and D-pad keys are swallowed, so the screen closes only through the cancel text, an
 * error dialog's close button, task cancellation or the completion dialog.
 */
public class ArticleStoreListDowndingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
View.OnClickListener{
	private int mTitleNo;
	/**
	 * Sorted ascending in onCreate, so articles are fetched in increasing number order whatever
	 * order the caller passed.
	 */
	private int mArticleNo[];
	/**
	 * Checked before every image in the background loop; set by the cancel text, onCancelled and
	 * the error paths, and cleared only by a retry button.
	 */
	private boolean isCanceled = false;

	/**
	 * Article total; downloadNextArticle keeps going while it exceeds currentArticleCount, which
	 * indexes mArticleNo.
	 */
	private int lenghtArticleCount = 0;
	private int currentArticleCount = 0;
	/**
	 * Images to fetch for the current article; the auth callback sets it to 1 before each task,
	 * and ProgressView divides by it.
	 */
	private int lenghtContentCount = 0;
	/**
	 * Index of the last saved image, written on the worker thread and read by onProgressUpdate and
	 * ProgressView.downloadContent.
	 */
	private int currentContentCount = 0;

	private ProgressView progressView;
	private RelativeLayout progressLayout;
	private TextView mProgressTxt;
	private TextView mArticleNameTxt;
	private TextView mNowLoadingTxt;
	private TextView mDownloadCanceltext;
	private TextView mDownloadNoticetext;
	private ImageView mThumnail;
	ContentListVO mContentListVO;

	/**
	 * The current download task; onClick cancels it.
	 */
	private DownloadFileAsync task;

	private String mDownLoadFileName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must carry extras with an articleNoArray, or these lines throw before any
		// view is built.
		mTitleNo = this.getIntent().getExtras().getInt("titleNo", 0);
		mArticleNo = this.getIntent().getExtras().getIntArray("articleNoArray");
		Arrays.sort(mArticleNo);

		lenghtArticleCount = mArticleNo.length;

		// Old leftover files are removed before initView starts the first download.
		trashFileDelete();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.Downloaded);
	}

	/**
	 * delete temp file
	 */
	public void trashFileDelete(){

		try{
			// Any exception is printed and swallowed, so a failed cleanup never stops the screen
			// from opening.
			ContentDownLoadManager.instance.deleteTrashFile();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	private void initView(){
		this.setActionBarTitle(R.string.download_ing);
		this.setContentView(R.layout.article_download_ing_layout);

		progressLayout = (RelativeLayout)this.findViewById(R.id.downloading_progress_layout);
		progressView = new ProgressView(this);
		progressLayout.addView(progressView);

		mThumnail = (ImageView)this.findViewById(R.id.downloading_img);
		mProgressTxt = (TextView)this.findViewById(R.id.downloading_text);
		mArticleNameTxt = (TextView)this.findViewById(R.id.article_name_text);
		mNowLoadingTxt = (TextView)this.findViewById(R.id.downloading_now_text);
		mDownloadCanceltext = (TextView)this.findViewById(R.id.download_cancel_text);
		mDownloadNoticetext = (TextView)this.findViewById(R.id.downloading_info_text);
		mDownloadNoticetext.setVisibility(View.GONE);

		mDownloadCanceltext.setOnClickListener(this);

		// The counter starts at 0 of n; the auth callback moves it to i+1 before each task.
		mProgressTxt.setText(getResources().getString(R.string.download_progress_text, 0, lenghtArticleCount));

		downloadNextArticle();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		DebugLog.v("onKeyDown:"+keyCode);
		// back, search and navigation keys are swallowed while downloading
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_UP:
			DebugLog.v("onKeyDown() !!");
			return true;
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
	}


	@Override
	public void onClick(View v) {
		// The click is ignored when enableClickFastCheck returns false.
		if(DrasaviaUtil.enableClickFastCheck()==false) return;
		if(v == mDownloadCanceltext){
			// Set even without a task, so a pending list or auth callback's task stops at its
			// first check.
			isCanceled = true;
			if(task != null){
				task.cancel(true);
			}
			this.setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Handles one article per call: list request, then auth request, then task. Retry buttons call
	 * it again without moving currentArticleCount, so the same article is fetched again. Once the
	 * counter reaches the total, it shows the completion state instead.
	 */
	private void downloadNextArticle(){
		if(lenghtArticleCount > currentArticleCount){
			ApiUtil.getContentList(getApplicationContext(), mTitleNo, mArticleNo[currentArticleCount], true, new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {

					String errormsg = response.getRet();

					// A non-null message means the list call returned an error body, so it takes
					// the same dialog path as a failed request.
					if(DrasaviaUtil.getMessage(errormsg) != null){
						onError(response);
						return;
					}

					mContentListVO = new ContentListVO(errormsg);

					mContentListVO.isStore = true;

					// The auth request uses the same article number as the list request, because
					// currentArticleCount only advances after the task succeeds.
					ApiUtil.getDownLoadAuthUrl(getApplicationContext()
							,mTitleNo, mArticleNo[currentArticleCount],true
							,new ApiListener() {
								@Override
								public void onComplete(ApiResponse response) {
									try{
										mProgressTxt.setText(getResources().getString(R.string.download_progress_text, currentArticleCount+1, lenghtArticleCount));
										mContentListVO.setDetailAuth(response.getRet());
										// This value must be set before downloadArticle divides by
										// it; with 1, doInBackground reads only index 0 of
										// getContentVOAll().
										lenghtContentCount = 1;
										progressView.downloadArticle();
										// The first argument is stored as detailJson and the
										// second as json, so onPostExecute caches the content-list
										// JSON under dldetailCacheName and the auth response under
										// defaultCacheName.
										task = new DownloadFileAsync(mContentListVO.getJSON(), response.getRet(),mContentListVO);
										task.execute("");

										Constant.indexTitle = mTitleNo;
										Constant.indexArticle = mArticleNo[currentArticleCount];
									}catch(Exception e){
										// An exception here is only printed: no task starts and no
										// dialog appears.
										e.printStackTrace();
									}
								}
								@Override
								public void onError(ApiResponse response) {
									super.onError(response);

									try{
										PopupDialog.create(ArticleStoreListDowndingActivity.this)
										.setButton(getResources().getString(R.string.download_ing_close),
												v->finish()
												, getResources().getString(R.string.download_list_popup_again_text),
												v->{
													// A retry clears the flag set by a failure or a
													// cancel, then requests the same article again.
													isCanceled = false;
													downloadNextArticle();
												})
												.setContent(response.getErrorMessage())
												.setEnableCancel(false, false, false)
												.show();
									}catch(WindowManager.BadTokenException e){}

								}
							});



				}
				@Override
				public void onError(ApiResponse response) {
					try{
						PopupDialog.create(ArticleStoreListDowndingActivity.this)
						.setButton(getResources().getString(R.string.download_ing_close),
								new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								finish();
							}
						}, getResources().getString(R.string.download_list_popup_again_text),
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								isCanceled = false ;
								downloadNextArticle();
							}
						})
						.setContent(getResources().getString(R.string.download_list_popup_error_ing_text))
						.setEnableCancel(false, false, false)
						.show();
					}catch(WindowManager.BadTokenException e){}

					// Set after the dialog is shown, so the flow counts as stopped until the retry
					// button clears it.
					isCanceled = true;

				}
			});
		}else{
			// The cancel text now reads as complete, and RESULT_OK is set only when the user
			// confirms the dialog.
			mDownloadCanceltext.setText(getResources().getText(R.string.download_complete_text));
			mNowLoadingTxt.setVisibility(View.INVISIBLE);
			progressView.downloadComplete();
			PopupDialog.create(this)
			.setButton(getResources().getString(R.string.download_list_popup_confirm_text),
					new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					ArticleStoreListDowndingActivity.this.setResult(Activity.RESULT_OK);
					finish();
				}
			})
			.setContent(getResources().getString(R.string.download_complete_text))
			.setEnableCancel(false, false, false)
			.show();
		}

	}

	/**
	 * Saves one article's images off the main thread. It returns the article number on success, or
	 * an error or cancel code. onPostExecute starts the next article, so tasks run one after
	 * another.
	 */
	class DownloadFileAsync extends AsyncTask<String, Integer, Integer> {
		ContentListVO contentListVOList;

		String detailJson;
		String json;
		int cnt=0;
		public DownloadFileAsync(String detailjson, String json, ContentListVO contentListVO){
			this.detailJson = detailjson;
			this.json = json;
			this.contentListVOList = contentListVO;
		}

		public DownloadFileAsync(String json, ContentListVO contentListVO){
			this.json = json;
			this.contentListVOList = contentListVO;
		}

		@Override
		protected void onCancelled() {
			isCanceled = true;
			finish();
			super.onCancelled();
		}

		@Override
		protected Integer doInBackground(String... params) {
			cnt = 0;
			ContentVO vo = null;
			URL url = null;

			for (int j= 0; j<lenghtContentCount; ++j)
			{
				// Network and cancel are checked before each image, so a cancel takes effect
				// between files, not in the middle of one.
				if(!NetworkState.getIns().isNetworkConnected()){
					return Utils.DOWNLOAD_ERROR_CODE;
				}
				if(isCanceled){
					return Utils.DOWNLOAD_CANCEL_CODE;
				}
				vo = contentListVOList.getContentVOAll()[j];
				try {
					DebugLog.v("[DownLoad img path]" , vo.imagePath);
					url = new URL(vo.imagePath);

					// The saved filename comes from the image name with its query string removed,
					// passed through keyToFilename.
					mDownLoadFileName = cutPath(vo.imageName);
					ContentDownLoadManager.instance.contentDownLoad(url, Utils.keyToFilename(mDownLoadFileName), contentListVOList.titleNo, contentListVOList.articleNo);
					// Set only after the file is saved, so progress always reports completed
					// images.
					currentContentCount = j;
					publishProgress();

				} catch (UnknownHostException e) {
					return Utils.DOWNLOAD_ERROR_CODE;
				} catch (IOException e) {
					return Utils.DOWNLOAD_ERROR_CODE;
				}
			}
			// On success the result is the article number itself, and onPostExecute tells success
			// from failure by comparing it with the two codes. An article number equal to either
			// code would be read as that code.
			return contentListVOList.articleNo;
		}

		private String cutPath(String arg){
			// Null or empty names come back unchanged.
			if(TextUtils.isEmpty(arg)) return arg;

			// Drops the query string: "img/001.jpg?t=5" becomes "img/001.jpg"; a name without '?'
			// comes back whole.
			String result = arg.split("\\?")[0];
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if(result == Utils.DOWNLOAD_ERROR_CODE){
				try{
					PopupDialog.create(ArticleStoreListDowndingActivity.this)
					.setButton(getResources().getString(R.string.download_ing_close),
							new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
						}
					}, getResources().getString(R.string.download_list_popup_again_text),
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							isCanceled = false ;
							downloadNextArticle();
						}
					})
					.setContent(getResources().getString(R.string.download_list_popup_error_ing_text))
					.setEnableCancel(false, false, false)
					.show();
				}catch(WindowManager.BadTokenException e){}

				// Marks the flow stopped after the dialog appears; its retry button clears the
				// flag.
				isCanceled = true;
				cancel(true);
			}else if(result == Utils.DOWNLOAD_CANCEL_CODE){
				cancel(true);
			}else{
				// Success: the article is recorded with the current time as its download date, so
				// it shows as downloaded.
				DownloadArticle article = new DownloadArticle();
				article.setArticleNo(result);
				article.setTitleNo(mTitleNo);
				article.setTitleName(contentListVOList.title);
				article.setArticleName(contentListVOList.article);
				article.setDownloadDt(new Date());
				article.setArticleThm(contentListVOList.articleThm);

				ContentDownLoadManager.instance.insertArticleImages(article);
				// The cache key joins title and article numbers, e.g. "12_345" for title 12,
				// article 345.
				ContentDownLoadManager.instance.put(ContentDownLoadManager.defaultCacheName, mTitleNo+"_"+result, json, mTitleNo, result);
				ContentDownLoadManager.instance.put(ContentDownLoadManager.dldetailCacheName, mTitleNo+"_"+result, detailJson, mTitleNo, result);
				// The counter advances only after the record and cache writes, then the next
				// article starts.
				currentArticleCount++;
				downloadNextArticle();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// On an article's first image, the thumbnail and name are set once.
			if(currentContentCount == 0){
				DefaultImageLoader.getInstance().displayImage(contentListVOList.articleThm, mThumnail);
				mArticleNameTxt.setText(contentListVOList.article);
			}

			// Visibility flips on each update, so the loading text blinks once per saved image.
			mNowLoadingTxt.setVisibility(mNowLoadingTxt.getVisibility()==View.INVISIBLE?View.VISIBLE:View.INVISIBLE);
			progressView.downloadContent();
		}
	}




	/**
	 * Circular progress ring sized from its first measured width. It animates a filled arc toward
	 * completeContentValue by easing in steps on repeated redraws.
	 */
	class ProgressView extends View{
		private int tempArticleCompleteValue = 0;
		private int completeArticleValue = 0;
		private int completeContentValue = 0;
		private int drawContentValue = 0;
		private int drawContentValuePerDraw = 1;

		private boolean enableDraw = false;
		/**
		 * Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at the
		 * top.
		 */
		private int startValue = -90;
		/**
		 * Full sweep in degrees, reached only by downloadComplete; per-article bounds are
		 * whole-number fractions of it.
		 */
		private int maxValue = 365;

		private int drawPadding = 20;
		private int drawSize = 0, drawX = 0, drawY = 0;

		private Paint paintPathBackground, paintPathArticle, paintPathContent;
		private RectF drawArcRect = new RectF();




		public ProgressView(Context context) {
			super(context);
			this.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));

			paintPathBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintPathBackground.setStyle(Paint.Style.STROKE);
			paintPathBackground.setStrokeWidth(12);
			paintPathBackground.setColor(Color.GRAY);

			paintPathArticle = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintPathArticle.setStyle(Paint.Style.STROKE);
			paintPathArticle.setStrokeWidth(24);
			paintPathArticle.setColor(getResources().getColor(R.color.drasavia_a50));
			paintPathArticle.setStrokeCap(Paint.Cap.ROUND);
			paintPathArticle.setStrokeJoin(Paint.Join.ROUND);

			paintPathContent = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintPathContent.setStyle(Paint.Style.STROKE);
			paintPathContent.setStrokeWidth(24);
			paintPathContent.setColor(getResources().getColor(R.color.primary));
			paintPathContent.setStrokeCap(Paint.Cap.ROUND);
			paintPathContent.setStrokeJoin(Paint.Join.ROUND);

		}


		public void downloadArticle(){
			tempArticleCompleteValue = completeArticleValue;
			// This is the article's end bound. With 3 articles, 365/3 = 121, so the articles end
			// at 121, 242 and 363, and downloadComplete supplies the last 2 degrees. The divisor
			// cannot be zero, since this runs only while the total exceeds the counter.
			completeArticleValue = (maxValue / lenghtArticleCount) * (currentArticleCount+ 1);
			// For the first of 3 articles: 0 + 121/1 = 121.
			completeContentValue = tempArticleCompleteValue + (completeArticleValue/lenghtContentCount);
			invalidate();
		}

		public void downloadContent(){
			// The target is capped at the article bound, so the arc never runs into the next
			// article's share.
			completeContentValue = tempArticleCompleteValue + (completeArticleValue/lenghtContentCount) * (currentContentCount + 1);
			if(completeContentValue > completeArticleValue) completeContentValue = completeArticleValue;
			invalidate();
		}

		public void downloadComplete(){
			completeArticleValue = completeContentValue = maxValue;
			// The step is set to the remaining gap, so the next draw jumps straight to the full
			// sweep.
			drawContentValuePerDraw = maxValue - drawContentValue;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if(enableDraw){
				canvas.drawCircle(drawX, drawY, (drawSize/2), paintPathBackground);
				// Each draw adds the step, then sets the next step to a tenth of the remaining gap
				// and redraws. From 0 toward 121: 1, then step 12 gives 13, step 10 gives 23, step
				// 9, and so on.
				drawContentValue += drawContentValuePerDraw;
				canvas.drawArc(drawArcRect, startValue, drawContentValue, false, paintPathContent);
				if(drawContentValue < completeContentValue) {
					drawContentValuePerDraw = (completeContentValue - drawContentValue)/10;
					invalidate();
				} else {
					drawContentValuePerDraw = 1;
				}
			} else {
				// The first pass only waits for a nonzero measured size, then sets the geometry
				// and redraws.
				if ((getMeasuredWidth()*getMeasuredHeight())>0) {
					drawSize = getMeasuredWidth();
					drawX = drawY = drawSize / 2;
					drawArcRect.set(drawPadding, drawPadding, drawSize -= drawPadding, drawSize);
					drawSize -= drawPadding;
					enableDraw = true;
					invalidate();
				}
			}
		}
	}
}
