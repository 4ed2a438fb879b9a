/*
 * Downloads a chosen set of articles of one title for offline reading, one article at a time,
 * while a circular progress view and a counter show how far it has got. onCreate reads the title
 * and article numbers from the intent, sorts the numbers, and initView starts downloadNextArticle,
 * which requests the article's content list, then its download auth, then runs DownloadFileAsync
 * to save every image on a background thread. On success onPostExecute stores the article record
 * and two JSON payloads through ContentDownLoadManager, advances currentArticleCount and calls
 * downloadNextArticle again, so articles are handled strictly in sorted order. The isCanceled flag
 * is shared by the UI callbacks and the background image loop; failure popups offer a retry that
 * restarts the current article. Once the index reaches the count, a completion popup returns
 * RESULT_OK.
 */
package jp.drasavia.ui.download.activity;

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

public class ArticleListDowndingActivity extends BaseActivity  implements AdapterView.OnItemClickListener,View.OnClickListener{
    
    /**
     * Set on the background thread for each image: the image name with any query string removed,
     * before it is turned into a file name.
     */
    private String mDownLoadFileName;
    
    /**
     * Article numbers from the intent, sorted ascending in onCreate; currentArticleCount indexes
     * into this array.
     */
    private int mArticleNo[] ;
    private int mTitleNo;
    
    /**
     * Checked by doInBackground before each image; set by the cancel button, failure paths and
     * onCancelled, and reset to false by each retry button.
     */
    private boolean isCanceled = false;

    /**
     * Article total and index of the article now being fetched; the index only advances after an
     * article's images and cache entries are saved.
     */
    private int lenghtArticleCount = 0;
    private int currentArticleCount = 0;

    
    /**
     * Image count of the current article, set from the content list before the task starts;
     * currentContentCount holds the index of the last saved image.
     */
    private int lenghtContentCount = 0;
    private int currentContentCount = 0;

    private ImageView mThumnail;
    private TextView mProgressTxt;
    private TextView mArticleNameTxt;
    private TextView mDownloadCanceltext;

    private TextView mNowLoadingTxt;
    private RelativeLayout progressLayout;
    
    /**
     * Download task for the current article, replaced for each article; the cancel button cancels
     * it if one exists.
     */
    private DownloadFileAsync task;
    ContentListVO mContentListVO;
    
    private ProgressView progressView;
    
    @Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
        
		// Both extras are read without a null check, so the starting intent must carry "titleNo"
		// and a non-null "articleNoArray".
		mTitleNo = getIntent().getExtras().getInt("titleNo", 0);
        mArticleNo = getIntent().getExtras().getIntArray("articleNoArray");
        
        // Sorting fixes the download order to ascending article number, whatever order the caller
        // passed.
        Arrays.sort( this.mArticleNo );
        
        lenghtArticleCount = mArticleNo.length;
		
    	// Runs before initView so leftover broken files are removed before new downloads start.
    	trashFileDelete();

        initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NClickUtil.lcs( getApplicationContext() , NClickArea.LcsParamerter.Downloaded );
	}

    /**
     * 깨진파일 삭제
     */
    public void trashFileDelete(){
        // Any exception is only logged, so a cleanup failure cannot stop onCreate from reaching
        // initView.
        try {
        	ContentDownLoadManager.instance.deleteTrashFile();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private void initView()
    {
    	setActionBarTitle( R.string.download_ing );
    	setContentView(R.layout.article_download_ing_layout);
        progressLayout = (RelativeLayout) findViewById(R.id.downloading_progress_layout);
        // The progress view is built in code and added to the layout container; it sizes itself on
        // its first measured draw.
        progressView = new ProgressView(this);
        progressLayout.addView(progressView);
        
        mThumnail           = (ImageView)findViewById(R.id.downloading_img);
    	mProgressTxt    		= (TextView)findViewById(R.id.downloading_text);
    	mArticleNameTxt     = (TextView)findViewById(R.id.article_name_text);
    	mNowLoadingTxt      = (TextView)findViewById(R.id.downloading_now_text);
    	mDownloadCanceltext = (TextView)findViewById(R.id.download_cancel_text);
    	mDownloadCanceltext.setOnClickListener(this);
    	
        // Shows "0 of N" before any request; the auth callback later updates it to the 1-based
        // number of the article being fetched.
        mProgressTxt.setText(getResources().getString(R.string.download_progress_text, currentArticleCount ,lenghtArticleCount));
        
        // Starts the chain of downloads; each later article is started from onPostExecute, not
        // from here.
        downloadNextArticle();
        
    }
    

    /**
     * 키다운에 대한 반응 핸들링
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event)
    {
        // Back, search and D-pad keys are consumed, so the screen can only be left through the
        // cancel text or a popup button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //popup back key
            return true;
        }
        else if( keyCode==KeyEvent.KEYCODE_SEARCH
                || keyCode==KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode==KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode==KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode==KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode==KeyEvent.KEYCODE_DPAD_UP)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    public void onClick(View v) {
        
        //빠른클릭 한번만 허용
        if(!DrasaviaUtil.enableClickFastCheck())
            return;
        
        
        if(v == mDownloadCanceltext){
            // The flag is set even without a task because doInBackground polls it between images,
            // so the loop stops even if the interrupt from cancel(true) is not observed.
            isCanceled = true;
            if(task != null){
                task.cancel(true);
            }
            
            setResult(RESULT_CANCELED);
            finish();
                
        }
    }
    
    
    
    private void downloadNextArticle(){
        
        // While the index is below the count another article remains; for 3 articles the requests
        // run with index 0, 1 and 2, and index 3 takes the completion branch.
        if(lenghtArticleCount > currentArticleCount ){
            ApiUtil.getContentList(getApplicationContext(), mTitleNo, mArticleNo[currentArticleCount], false, new ApiListener() {
                
                @Override
                public void onComplete(ApiResponse response) {
                    String str = response.getRet();
                    // A non-null message from the response body marks a server-side failure even
                    // though the call completed, so it goes through the same error popup.
                    if (DrasaviaUtil.getMessage(str) != null) {
                        onError(response);
                    } else {
                        mContentListVO = new ContentListVO(str);
                        // The content list is marked as a comic before the auth response is
                        // attached to it.
                        mContentListVO.isComic = true;
                        
                        // The second request, for the download auth, is only made after the
                        // content list has parsed, so both results are available to the task.
                        ApiUtil.getDownLoadAuthUrl(getApplicationContext(), mTitleNo, mArticleNo[currentArticleCount], false, new ApiListener() {
                            @Override
                            public void onComplete(ApiResponse response) {
                                try {
                                    // For example with 5 articles and index 1 this shows "2 of 5".
                                    mProgressTxt.setText(getResources().getString(R.string.download_progress_text, currentArticleCount+1 ,lenghtArticleCount));
                                    mContentListVO.setDetailAuth(response.getRet());
                                    
                                    // The image count must be set before downloadArticle, which
                                    // divides by it, and before the task starts, which loops over
                                    // it.
                                    lenghtContentCount = mContentListVO.getContentVOAll().length;
                                    
                                    progressView.downloadArticle();
                                    
                                    // The content-list JSON is stored under the detail cache key and
                                    // the auth response under the default key after every image has
                                    // been saved; DetailMainActivity reads them back that way.
                                    task = new DownloadFileAsync(mContentListVO.getJSON(), response.getRet(), mContentListVO);
                                    task.execute("");
                                    // Records the title and article being downloaded in shared
                                    // static fields.
                                    Constant.indexTitle = mTitleNo;
                                    Constant.indexArticle = mArticleNo[currentArticleCount];
            /* lcs */
            NClickUtil.lcs( getApplicationContext() , NClickArea.LcsParamerter.Downloaded
            .setTid(String.valueOf(mTitleNo))
            .setArId(String.valueOf(mArticleNo[currentArticleCount])) 
            );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            
                            @Override
                            public void onError(ApiResponse response) {
                                super.onError(response);
                                
                                try {
                                    // Inner request failure: Close finishes the activity, retry
                                    // calls downloadNextArticle again with the same index so the
                                    // same article restarts from its content list.
                                    PopupDialog.create(ArticleListDowndingActivity.this)
                                    .setButton(getResources().getString(R.string.download_ing_close), v1 -> ArticleListDowndingActivity.this.finish() ,
                                                getResources().getString(R.string.download_list_popup_again_text), v12 ->{
                                        // Cleared before retrying so the next task's image loop is
                                        // not stopped at once by a flag left from an earlier
                                        // failure.
                                        isCanceled = false;
                                        downloadNextArticle();
                                    })
                                    .setContent(response.getErrorMessage())
                                    .setEnableCancel(false, false, false)
                                    .show();
                                }
                                catch(WindowManager.BadTokenException e){
                                    
                                }
                                
                            };
                        });
                    }
                }
                
                @Override
                public void onError(ApiResponse response) {
                    // Same Close/Retry popup as for a failed auth request, but with a fixed error
                    // text instead of the server message; any exception while showing it is
                    // ignored.
                    try {
                        PopupDialog.create(ArticleListDowndingActivity.this)
                        .setButton(getResources().getString(R.string.download_ing_close), v -> ArticleListDowndingActivity.this.finish() ,
                                    getResources().getString(R.string.download_list_popup_again_text), v2 ->{
                            isCanceled = false;
                            downloadNextArticle();
                        })
                        .setContent(getResources().getString(R.string.download_list_popup_error_ing_text))
                        .setEnableCancel(false, false, false)
                        .show();
                    }catch(Exception e){}    
                    // Set after the popup is shown, which does not block; pressing retry later
                    // clears it again.
                    isCanceled = true;
                }
            });
        }
        else{
            // Completion state: the cancel text now reads as complete, the blinking loading text
            // is hidden and the arc is sent to full.
            mDownloadCanceltext.setText(getResources().getText(R.string.download_complete_text));
            mNowLoadingTxt.setVisibility(View.INVISIBLE);
            progressView.downloadComplete();
            
            // Only this popup's confirm button returns RESULT_OK; it cannot be dismissed another
            // way because cancel is disabled.
            PopupDialog
                .create(this)
                .setButton(getResources().getString(R.string.download_list_popup_confirm_text), v -> {
                        setResult(RESULT_OK);
                        finish();}
                )
                .setContent(getResources().getString(R.string.download_complete_text))
                .setEnableCancel(false, false, false)
                .show();
        }
    }
    
    /**
     * Downloads every image of one article on a background thread and reports each saved image to
     * the UI; its result is an error code, a cancel code, or the article number on success.
     */
    class DownloadFileAsync extends AsyncTask<String, Integer, Integer> 
	{
		ContentListVO contentListVOList;
		String detailJson;
		String json;
		
		int cnt = 0;
		
		/**
		 * Leaves detailJson null, so a later save through onPostExecute would cache a null detail
		 * payload.
		 */
		public DownloadFileAsync(String json, ContentListVO contentListVOList) {
			super();
			this.json = json;
			this.contentListVOList = contentListVOList;
		}
		
        /**
         * Used by downloadNextArticle with the content-list JSON as detailJson and the auth
         * response as json.
         */
        public DownloadFileAsync(String detailJson, String json, ContentListVO contentListVOList) {
            super();
            this.detailJson = detailJson;
            this.json = json;
            this.contentListVOList = contentListVOList;
        }
        
		/**
		 * Marks the flag and closes the activity, so a cancelled task also ends the screen.
		 */
		@Override
        protected void onCancelled() {
		    isCanceled = true;
            finish();
            super.onCancelled();
		}
		
		@Override
		protected Integer doInBackground(String... wellCome)
        {
		    cnt = 0;
		    // Runs over the count saved in lenghtContentCount, so it must match the length of
		    // getContentVOAll().
		    for(int i=0 ; i<lenghtContentCount;i++){
		        // Network state and the cancel flag are checked before each image, so a stop takes
		        // effect at the next image boundary; images already saved are kept.
		        if(!NetworkState.getIns().isNetworkConnected()){
		            return Utils.DOWNLOAD_ERROR_CODE;
		        }
		        if(isCanceled){
		        	return Utils.DOWNLOAD_CANCEL_CODE;
		        }
		        
		        ContentVO cvo =  contentListVOList.getContentVOAll()[i];
                try{
                    DebugLog.v("[DownLoad img path]" , cvo.imagePath);
                    URL url = new URL(cvo.imagePath);
                    // Query strings are dropped before the name is mapped to a file name, so the
                    // same image name gives the same file whatever query it had.
                    mDownLoadFileName = cutPath(cvo.imageName);
                    ContentDownLoadManager.instance.contentDownLoad(url, Utils.keyToFilename(mDownLoadFileName), contentListVOList.titleNo, contentListVOList.articleNo);
                    
                    // Progress is published only after an image is saved, so index 0 here means
                    // the first image is done.
                    currentContentCount= i; 
                    publishProgress(); 
                }catch(UnknownHostException e){
                    return Utils.DOWNLOAD_ERROR_CODE;
                }catch(IOException e){
                    return Utils.DOWNLOAD_ERROR_CODE;
                }catch(Exception e){
                    return Utils.DOWNLOAD_ERROR_CODE;
                }
		    }
		    
		    // Success returns the article number, which onPostExecute uses both to tell success
		    // from the two codes and as the saved article's key.
		    return contentListVOList.articleNo;
		}
		
        /**
         * Returns the part before the first "?", so "p01.jpg?v=2" gives "p01.jpg"; null or empty
         * input is returned unchanged.
         */
        private String cutPath(String path) {
            if (TextUtils.isEmpty(path))
                return path;
            // The "?" is escaped because split takes a regular expression.
            String[] strArr = path.split("\\?");
            return strArr[0];
        }
		
		@Override
        protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
        protected void onPostExecute(Integer result) {
			// Error result: the same Close/Retry popup as a failed request; retry restarts this
			// article because currentArticleCount was not advanced.
			if( result == Utils.DOWNLOAD_ERROR_CODE ){
		        try {
	                PopupDialog.create(ArticleListDowndingActivity.this)
                    .setButton(getResources().getString(R.string.download_ing_close), v -> ArticleListDowndingActivity.this.finish() ,
                                getResources().getString(R.string.download_list_popup_again_text), v2 ->{
                        isCanceled = false;
                        downloadNextArticle();
                    })
                    .setContent(getResources().getString(R.string.download_list_popup_error_ing_text))
                    .setEnableCancel(false, false, false)
                    .show();
		        }catch(WindowManager.BadTokenException e ){
		            
		        }
		        
                // Stops any further image loop on this task until retry clears the flag.
                isCanceled = true;
                cancel(true);
		    }
			else if( result == Utils.DOWNLOAD_CANCEL_CODE ){
                cancel(true);
		    }else{
                // Success: the article record is built from the content list and the screen's
                // title number, with the current time as download date.
                DownloadArticle article;
                article = new DownloadArticle();
                article.setArticleNo(result);
                article.setTitleNo(mTitleNo);
                article.setTitleName(contentListVOList.title);
                article.setArticleName(contentListVOList.article);
                article.setDownloadDt(new Date());
                article.setArticleThm(contentListVOList.articleThm);
                ContentDownLoadManager.instance.insertArticleImages(article);

                // Both payloads use the key "title_article", e.g. "12_7"; the auth response goes
                // to the default cache and the content-list JSON to the detail cache.
                ContentDownLoadManager.instance.put(ContentDownLoadManager.defaultCacheName, mTitleNo+"_"+result, json, mTitleNo, result);
                ContentDownLoadManager.instance.put(ContentDownLoadManager.dldetailCacheName, mTitleNo+"_"+result, detailJson, mTitleNo, result);
                
                // Advanced only after saving, so the next call fetches the next sorted article or
                // shows completion.
                currentArticleCount ++;
                
                downloadNextArticle();
            }
			super.onPostExecute(result);
		}

		@Override
        protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
            // After the first image of an article is saved, the thumbnail and article name are
            // switched to that article.
            if(currentContentCount==0){
                DefaultImageLoader.getInstance().displayImage(contentListVOList.articleThm, mThumnail);
                mArticleNameTxt.setText(contentListVOList.article);
            }
            // Toggling visibility on every saved image makes the loading text blink once per
            // image.
            mNowLoadingTxt.setVisibility(mNowLoadingTxt.getVisibility()==View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            
            progressView.downloadContent();
		}
	}
    
    @Override
    public void onItemClick(AdapterView< ? > adapter, View v, int position, long id) {

    }
    
    /**
     * Circular progress drawn with a gray ring and a colored arc starting at the top; the arc
     * eases toward a target angle, redrawing itself until it catches up.
     */
    class ProgressView extends View{
        
        /**
         * Arc angle where the current article's share begins, copied from the previous article's
         * end angle.
         */
        private int tempArticleCompleteValue = 0;
        private int completeArticleValue = 0;
        private int completeContentValue = 0;
        private int drawContentValue = 0;
        private int drawContentValuePerDraw = 1;
        private boolean enableDraw  = false;
        
        private Paint paintPathBackground;
        private Paint paintPathArticle;
        private Paint paintPathContent;
        
        /**
         * -90 degrees starts the arc at the top of the circle, since Android measures angles
         * clockwise from the right-hand side.
         */
        private int startValue = -90;
        /**
         * Full sweep value that the targets reach at completion.
         */
        private int maxValue = 365;
        /**
         * Inset in pixels applied on each side of the square that holds the circle.
         */
        private int drawPadding = 20;
        
        private int drawSize = 0;
        private int drawX = 0;
        private int drawY = 0;
        
        private RectF oval = new RectF();

        public ProgressView(Context context) {
            super(context);
            
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            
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
        
        /**
         * Moves the article target on and sets the content target to the first step of this
         * article; must be called after lenghtContentCount is set.
         */
        public void downloadArticle(){
            tempArticleCompleteValue = completeArticleValue;
            // Integer division: with 3 articles each share is 365/3 = 121, so article index 1 ends
            // at 242.
            completeArticleValue = ( maxValue / lenghtArticleCount) * ( currentArticleCount +1 );
            // The step is the cumulative end divided by the image count: for index 1 with 10
            // images, 121 + 242/10 = 145.
            completeContentValue = (tempArticleCompleteValue + completeArticleValue/lenghtContentCount);
            
            invalidate();
        }
        
        public void downloadContent(){
            // Continuing that example, after image index 4 this is 121 + 24 * 5 = 241; the next
            // line caps the value at the article's end angle.
            completeContentValue = (tempArticleCompleteValue + (completeArticleValue/lenghtContentCount) * ( currentContentCount +1 ));
            completeContentValue = ( completeContentValue > completeArticleValue ) ? completeArticleValue : completeContentValue ;
            
            invalidate();
        }
        
        public void downloadComplete(){
            completeArticleValue = maxValue;
            completeContentValue = maxValue;
            // The step becomes the whole remaining gap, so the next draw jumps the arc straight to
            // the full sweep.
            drawContentValuePerDraw = completeContentValue - drawContentValue;
            invalidate();
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            
            // The first draw with a measured size only computes geometry; later draws paint the
            // ring and arc.
            if(enableDraw){
                canvas.drawCircle(drawX, drawY, drawSize/2, paintPathBackground);
                // The drawn angle grows by the step chosen on the previous frame, starting with 1.
                drawContentValue += drawContentValuePerDraw;
                
                canvas.drawArc(oval, startValue, drawContentValue, false, paintPathContent);
                // While behind the target, each frame moves a tenth of the gap (a gap of 120 gives
                // 12), so the arc slows as it nears the target; once it reaches or passes it, the
                // step resets to 1.
                if(drawContentValue < completeContentValue){
                    drawContentValuePerDraw = (completeContentValue - drawContentValue) / 10;
                    invalidate();
                }else{
                    drawContentValuePerDraw = 1;
                }
                
            }else if( (getMeasuredWidth() * getMeasuredHeight() ) > 0 ){
                
                // Width alone sets size and center, so the circle fits a square as wide as the
                // view; a width of 400 puts the center at 200,200.
                drawSize = drawX = drawY = getMeasuredWidth();
                drawX = drawY = drawSize / 2;
                
                drawSize -= drawPadding;
                // With width 400 the arc's bounds are 20,20 to 380,380, giving a radius of 180.
                oval.set(drawPadding,drawPadding, drawSize, drawSize);
                // Taking the padding off again leaves 360, so the background circle's radius of
                // 180 matches the arc.
                drawSize -= drawPadding;
                
                enableDraw = true;
                invalidate();
            }
            
            
        }
    }
}
