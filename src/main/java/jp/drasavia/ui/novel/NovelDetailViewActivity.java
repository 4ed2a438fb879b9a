package jp.drasavia.ui.novel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.net.URLDecoder;
import java.util.Date;
import java.util.regex.Matcher;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.BannerVOAware;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.DBFileManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.SoundManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.ArticleReadHistoryDAO;
import jp.drasavia.orm.tables.ArticleReadHistory;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.singular.SingularEventLogKeyEnum;
import jp.drasavia.singular.SingularEventLogPlatformEnum;
import jp.drasavia.ui.comment.CommentActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives scroll, tap and action-mode events from NovelDetailWebView and callbacks from the read
 * popup. The content, certification and detail request methods below override hooks of those
 * listener interfaces.
 */
public class NovelDetailViewActivity extends BaseActivity implements NovelDetailWebView.OnWebViewListener, DetailReadPopupView.DetailReadPopupCallBackListener{

    /**
     * Top, bottom and talk-switch margins are given in dp. requestDetail converts them to pixels
     * and sends them as the tm, bm and mm query parameters.
     */
    public static final float TOP_MARGIN_DP = 20;
    public static final float BOTTOM_MARGIN_DP = 20;
    public static final float TALK_SWITCH_MARGIN_DP = 16;

    /**
     * Charset name that diapDialog uses to URL-decode the dialog texts sent by the page.
     */
    public static final String ENCODEING          = "UTF-8";
    /**
     * Bundled asset page. errorHtml loads it when either HTML fetch fails, and onPageFinished
     * loads it after the WebView reports a load error.
     */
    private static final String ERROR_PAGE_URL     = "file:///android_asset/novelError.html";
    /**
     * Sent to the viewer as the version query parameter.
     */
    public static final int VERSION               = 4;
    /**
     * Values of mState. mState starts at STILL and lastDispped sets it to END when the page
     * reports the end or the user scrolls to the bottom. The next setDispLocation stores it.
     */
    public static final int NOVEL_STATE_STILL = 0;
    public static final int NOVEL_STATE_END   = 1;

    // フォントサイズ
    public static int TEXT_SIZE_S = 12;
    /**
     * Default for the noveltextsize preference when none is saved. The stored value goes to the
     * viewer as fs and to the menu bar highlight.
     */
    public static int TEXT_SIZE_M = 15;
    public static int TEXT_SIZE_L = 18;

    public NovelDetailMenuBar mMenuBar;
    public RelativeLayout mBrightnessView = null;
    public NovelDetailWebView mWebView = null;
    public DetailReadPopupView mReadPopup;
    public ContentListVO mContentListVo;
    public String loadUrl;
    public int titleNo;
    public int articleNo;
    /**
     * Scroll fraction computed in onScroll, from about 0 at the top to about 1 at the bottom.
     * setDispLocation stores it times 10000, floored, so 0.45678 becomes 4567.
     */
    public float mPosition;
    /**
     * Height of the page's info area as reported by getAreaHeightCallBack. onScroll multiplies it
     * by the WebView scale when it tests for the bottom.
     */
    public int mBottomHeight = 0;
    /**
     * When true, requestDetail skips the stored reading location and starts at "0". It is set by
     * deep links, intent extras and prev/next navigation, and cleared once the detail request
     * starts.
     */
    public boolean isFirst;
    /**
     * Set in requestDetail as soon as the two HTML fetches are scheduled, not when they finish.
     * Sharing, comments, navigation and location saving wait for it, and the navigation methods
     * clear it again.
     */
    public boolean isApiLoadComplete;

    public boolean mIsFavority;
    public int mState = NOVEL_STATE_STILL;
    private JSInterface mJSInterface;
    /**
     * Per-title talk display setting. initData reads it and onPause saves it under
     * "novelcommentswitch" plus titleNo. requestDetail sends it as tdm.
     */
    public int tarkMode;
    /**
     * Set by onReceivedError and reset by onPageStarted, so onPageFinished only swaps in the error
     * page for the load that failed.
     */
    public boolean mLoadingFailed;

    /**
     * frameHtml and contentHtml come from two parallel async fetches. loadHtml merges them only
     * when both are non-null, and loadHtml keeps the merged result for webviewLoadHtml.
     */
    private String frameHtml, contentHtml, loadHtml;

    public NovelDetailViewActivity(){
        // The interface is built here so it exists before initView registers it with the WebView.
        mJSInterface = new JSInterface();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

        // initView must run first, because the chain started by initData uses mWebView, mMenuBar
        // and mReadPopup.
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("titleNo", titleNo);
        outState.putInt("articleNo", articleNo);
        // isfirst is saved as false so a recreated activity resumes from the stored reading
        // location instead of the top.
        outState.putBoolean("isfirst", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is asked for its location only after content has loaded and is enabled. The
        // answer arrives later through setDispLocationCallBack, which writes it to ArticleDAO.
        if(isApiLoadComplete && mContentListVo.getEnableContent(false)){
            JsInterfaceCallSetDispLocation();
        }
        // Saves the talk mode per title, so each work keeps its own setting.
        PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "noveldetail.dat").setInt("novelcommentswitch" + titleNo, tarkMode).save();

        stopBgm(false);
        DBFileManager.instance.backup();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        setContentView(R.layout.novel_detail_activity);

        mBrightnessView = (RelativeLayout)findViewById(R.id.novel_brightness);
        mWebView = (NovelDetailWebView)findViewById(R.id.novel_webview);
        NovelWebViewClient client = new NovelWebViewClient();

        mWebView.setOnWebViewScrollListener(this);
        mMenuBar = (NovelDetailMenuBar)findViewById(R.id.novel_menubar);
        mReadPopup = (DetailReadPopupView)findViewById(R.id.read_view);
        mReadPopup.setDetailReadPopupCallBackLitener(this);

        // JavaScript must be on for the cn.* calls made through javascript: URLs and for the
        // "android" interface callbacks.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        String defaultUserAgent = mWebView.getSettings().getUserAgentString();
        // Keeps the default user agent string and appends a marker token to it.
        mWebView.getSettings().setUserAgentString(defaultUserAgent + " drasaviaUA");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes JSInterface to the page as window.android. JsInterfaceCallSetDispLocation and
        // jsInterfaceCallInfoAreaHeight rely on this name to get their results back.
        mWebView.addJavascriptInterface(mJSInterface, "android");
        mWebView.setWebViewClient(client);

        // The progress indicator shown here is hidden in requestCertification once authorization
        // succeeds.
        ProgressManager.getIns().showProgress(this);
    }

    private void initData(Bundle savedInstanceState){
        // load intent
        Intent intent = getIntent();

        // With a directShow extra, only titleNo comes from the intent, and the article is picked
        // from the title's article list. This path returns early, so tarkMode keeps 0 and
        // Constant.indexArticle is not set here.
        if(getIntent().getStringExtra("directShow") != null){
            titleNo = intent.getIntExtra("titleNo", -1);
            ApiUtil.getNovelArticleList(getApplicationContext(), titleNo, new ApiListener() {
                @Override
                public void onComplete(ApiResponse response) {
                    // A non-null message from getMessage marks an error payload, and the method
                    // stops without loading anything.
                    if(DrasaviaUtil.getMessage(response.getRet()) != null){
                        return;
                    }

                    ArticleListVO vo = new ArticleListVO(response.getRet());

                    // "directNew" picks the last article and "directFirst" the first. Any other
                    // value leaves articleNo at its default of 0.
                    if("directNew".equals(getIntent().getStringExtra("directShow"))){
                        articleNo = vo.getLastArticleId();
                    }else if("directFirst".equals(getIntent().getStringExtra("directShow"))){
                        articleNo = vo.getFirstArticleId();
                    }
                    loadUrl();
                }
            });
            return;

        }else{
            // content schemes
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                // A view intent carries the ids as titleno and articleno query parameters, and
                // isFirst starts reading at the top. If parsing fails, the exception is printed:
                // with titleno=12 and no articleno, titleNo becomes 12, articleNo stays 0 and
                // isFirst stays false.
                Uri uri = intent.getData();
                if (uri != null) {
                    String param = uri.getQueryParameter("titleno");
                    String param2 = uri.getQueryParameter("articleno");
                    try {
                        titleNo = Integer.valueOf(param);
                        articleNo = Integer.valueOf(param2);
                        isFirst = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // On re-creation, saved state wins over intent extras.
                if(savedInstanceState != null){
                    // load state
                    titleNo = savedInstanceState.getInt("titleNo");
                    articleNo = savedInstanceState.getInt("articleNo");
                    isFirst = savedInstanceState.getBoolean("isfirst", false);
                }else{
                    // load intent
                    titleNo = intent.getIntExtra("titleNo", -1);
                    articleNo = intent.getIntExtra("articleNo", -1);
                    isFirst = intent.getBooleanExtra("isfirst", false);
                }
            }
        }

        tarkMode = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "noveldetail.dat")
                      .getInt("novelcommentswitch" + titleNo, 0);

        // Publishes the current article number in a shared static field.
        Constant.indexArticle = articleNo;

        loadUrl();
    }

    /**
     * Despite its name, loadUrl does not load a URL itself. It stops BGM and starts the chain:
     * requestContent, then requestCertification, then requestDetail.
     */
    public void loadUrl(){
        stopBgm(false);
        requestContent();
    }

    /**
     * Runs only after authorization succeeds, because it reads mContentListVo fields such as
     * novelViwerUrl, contentUrl and isChallenge.
     */
    public void requestDetail(){
        ArticleState vo = null;
        String scrollLocation = "0";

        // The saved scroll location is used only for a resumed read. Otherwise, or when nothing is
        // stored, it stays "0".
        if(!isFirst){
            vo = ArticleDAO.getInstance().selectArticle(ArticleDAO.Service.Novel, titleNo, articleNo);
            if(vo != null){
                scrollLocation = String.valueOf(vo.getLocationId());
            }
        }

        // 設定からフォントサイズを取得
        int sizeEnum = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "noveldetail.dat")
                          .getInt("noveltextsize", TEXT_SIZE_M);
        // Menuのフォントサイズを変更する
        if(mMenuBar != null){
            // Highlights the stored size in the menu.
            mMenuBar.setTextSizeSettingColor(sizeEnum);
        }

        int topMargin = (int) DisplayUtil.convertDpToPixel(TOP_MARGIN_DP, getApplicationContext());
        int bottomMargin = (int) DisplayUtil.convertDpToPixel(BOTTOM_MARGIN_DP, getApplicationContext());
        // The low-SDK flag becomes "Y" or "N" and is sent as rubyoff.
        String low = DrasaviaState.isLowSDK ? "Y" : "N";
        int talkSwitchMargin = (int) DisplayUtil.convertDpToPixel(TALK_SWITCH_MARGIN_DP, getApplicationContext());
        int talkMode = tarkMode;

        if(mContentListVo.novelViwerUrl.contains("?")){
            loadUrl = String.format(mContentListVo.novelViwerUrl + "&titleNo=%d&articleNo=%d&fs=%d&pl=%s&sl=%s&tm=%d&bm=%d&version=%d&os=A&rubyoff=%s&mm=%d&tdm=%s",
                    titleNo, articleNo, sizeEnum, "", scrollLocation , topMargin, bottomMargin, VERSION, low, talkSwitchMargin, talkMode
            );
        }else{
            loadUrl = String.format(mContentListVo.novelViwerUrl + "?titleNo=%d&articleNo=%d&fs=%d&pl=%s&sl=%s&tm=%d&bm=%d&version=%d&os=A&rubyoff=%s&mm=%d&tdm=%s",
                    titleNo, articleNo, sizeEnum, "", scrollLocation , topMargin, bottomMargin, VERSION, low, talkSwitchMargin, talkMode
            );
        }
        // Both halves are cleared so that loadHtml waits for the two new responses and never
        // merges a half from the previous article.
        frameHtml = null;
        contentHtml = null;

        ProgressManager.getIns().showProgress(this);

        // The two fetches may finish in either order. Each success calls loadHtml, and only the
        // later one finds both halves set. A failure in either shows the error page.
        ApiUtil.getHtml(getApplicationContext(), loadUrl, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                frameHtml = response.getRet();
                loadHtml();
            }
            @Override
            public void onError(ApiResponse response) {
                errorHtml();
            }
        });
        ApiUtil.getHtml(getApplicationContext(), mContentListVo.contentUrl, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                contentHtml = response.getRet();
                loadHtml();
            }
            @Override
            public void onError(ApiResponse response) {
                errorHtml();
            }
        });
        // Both flags change right after scheduling, before any response arrives.
        isFirst = false;
        isApiLoadComplete = true;
        // Records the read in history under NOVEL_BEST for challenge works and Novel otherwise,
        // then hands it to the DAO's merge call.
        ArticleReadHistory read = new ArticleReadHistory((mContentListVo.isChallenge ? ArticleDAO.Service.NOVEL_BEST : ArticleDAO.Service.Novel).getCode(), titleNo, 0,
                mContentListVo.title, mContentListVo.titleThm,
                articleNo, mContentListVo.article, mContentListVo.articleThm,
                mContentListVo.authorName, "N", new Date());
        ArticleReadHistoryDAO.getInstance(getApplicationContext()).mergeAndDeleteLimitedArticle(read);

        // The view event is sent only for works that are not challenge works.
        if(!mContentListVo.isChallenge){
            faceBookCustomLog();
        }
    }

    /**
     * Sends a viewed-content app event with the title, ids and platform. Any exception is printed
     * and not rethrown, so requestDetail goes on either way.
     */
    public void faceBookCustomLog(){
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle fbParameter = new Bundle();

            fbParameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, SingularEventLogKeyEnum.PRODUCT.getKeyName());
            //タイトル名
            fbParameter.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, mContentListVo.title);
            //タイトルNO
            fbParameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(titleNo));
            //話NO
            fbParameter.putString("articleNo", String.valueOf(articleNo));
            //種別
            fbParameter.putString("platform", SingularEventLogPlatformEnum.NOVEL.getPlatformName());

            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, fbParameter);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void requestCertification(){
        // Passes an empty message so that no toast is shown.
        requestCertification("");
    }

    @Override
    public void requestCertification(String message){
        // message must not be null, because isEmpty is called on it directly.
        if(!message.isEmpty()){
            ToastUtil.showLong(message);
        }
        ApiUtil.getNovelAuth(getApplicationContext(), titleNo, articleNo, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                // A response that arrives after finish() is ignored.
                if(isFinishing()){
                    return;
                }
                try {
                    // Parses the authorization into the content VO and refreshes the menu bar and
                    // popup with it before loading the page. Any exception here is printed and
                    // requestDetail is not reached.
                    mContentListVo.setDetailAuth(response.getRet());
                    if(mMenuBar != null){
                        mMenuBar.setContentListVO(mContentListVo);
                    }
                    mReadPopup.setPopupType(false, false, false);
                    mReadPopup.setData(mContentListVo);
                    ProgressManager.getIns().hideProgress();
                    requestDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiResponse response) {
            	// On an account-limit error, the body is read for message, actionTitle and
            	// actionUrl. When all three are non-empty, a popup offers the action, and the
            	// action, cancel and dismiss each finish the activity. Otherwise the activity
            	// finishes at once. A JSON parse failure is only printed.
            	if(response.getResultCode() == ConnectState.ACCOUNT_LIMIT.getValue()){
                    try {
                        JSONObject root = new JSONObject(response.getRet());
                        final String message = JSONUtil.get(root, "message", "");
                        final String title = JSONUtil.get(root, "actionTitle", "");
                        final String url = JSONUtil.get(root, "actionUrl", "");

                        if (!message.isEmpty() && !title.isEmpty() && !url.isEmpty()) {
                            PopupDialog.create(NovelDetailViewActivity.this).setContent(message)
                                    .setButton(title, new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.startActivityBrowser(getApplicationContext(), url, false);
                                            finish();
                                        }
                                    })
                                    .setButtonCancle(view -> finish())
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
                }else{
					// Any other error shows its message and closes the screen, unless it is
					// already finishing.
					if(!isFinishing()){
						ToastUtil.show(response.getErrorMessage());
						finish();
					}
				}
            }
        });
    }

    @Override
    public void requestContent(){
        ApiUtil.getNovelContentList(DrasaviaApplication.getIns().getApplicationContext(), titleNo, articleNo, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                if(DrasaviaUtil.getMessage(response.getRet()) != null){
                    onError(response);
                    return;
                }
                ContentListVO vo = new ContentListVO(response.getRet());
                vo.isComic = false;
                mContentListVo = vo;
                requestCertification();
            }

            @Override
            public void onError(ApiResponse response) {
                if(!isFinishing()){
                    ToastUtil.showShort(response.getErrorMessage());
                    // Closes only if isApiLoadComplete is false. prev, next and jump clear that
                    // flag, so a failure there closes the screen. A pageReload command keeps it
                    // true, so the screen stays open with the toast.
                    if(!isApiLoadComplete) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same fade as onCreate to the closing transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Adds the title to favorites for logged-in users. Otherwise it opens login with request code
     * 4.
     */
    private void addFavorite(){
        if(DrasaviaState.isLogin){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApiUtil.novelAddFavorite(getApplicationContext(), titleNo, new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse response) {
                            // On success, it updates the page through cn.addFavorite and sets
                            // isFavorite, which onKeyDown returns as articleFav.
                            jsCallAddFavorite();
                            mContentListVo.isFavorite = true;
                            try {
                                JSONObject obj = new JSONObject(response.getRet());
                                // The server's data.message is shown when result is 200 and the
                                // message is non-empty. Any other case, including a parse failure,
                                // falls through to the default toast.
                                if (obj.optInt("result") == 200) {
                                    JSONObject dataObj = obj.optJSONObject("data");
                                    if (dataObj != null) {
                                        String popupMsg = dataObj.optString("message");
                                        if (!TextUtils.isEmpty(popupMsg)) {
                                            ToastUtil.showShort(popupMsg);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            ToastUtil.show(R.string.toast_add_favorite);
                        }

                        @Override
                        public void onError(ApiResponse response) {
                            ToastUtil.show(response.getErrorMessage());
                        }
                    });
                }
            });

            // Logged when the request is scheduled, whatever the outcome.
            NClickUtil.nclick("drasaviaNovelApp.Detail.FavoriteON", String.valueOf(articleNo), String.valueOf(titleNo), "");
        }else{
            ActivityUtil.startActivityLoginForResult(this, 4);
        }
    }

    private void removeFavorite(){

    }

    public void dispCommentList(){
        // Opens the comment list with posting enabled.
        dispCommentList(true);
    }

    public void dispCommentList(boolean enablecomment){
        // Ignored until the first load has started, since the ids may not be final yet.
        if(!isApiLoadComplete){
            return;
        }
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("action_type", "NOVEL_COMMENT_ACTION");
        intent.putExtra("titleNo", titleNo);
        intent.putExtra("articleNo", articleNo);
        intent.putExtra("ENABLECOMMENT", enablecomment);

        // Starts the comment screen for result with request code 12, passing the ids and the
        // posting flag.
        startActivityForResult(intent, 12);
    }

    /**
     * Votes for the article for logged-in users and shows the JSON message on success. A FORBIDDEN
     * result means an earlier vote and shows the already-voted text. Logged-out users get login
     * with request code 4.
     */
    private void addGood(){
        if(DrasaviaState.isLogin){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApiUtil.novelVoteGood(getApplicationContext(), titleNo, articleNo, new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse response) {
                            jsCallAddGood();
                            // Unlike the favorite click, this click is logged only after the vote
                            // succeeds.
                            NClickUtil.nclick("drasaviaNovelApp.Detail.OsusumeBT", String.valueOf(articleNo), String.valueOf(titleNo), "");
                            ToastUtil.showJsonMessage(response.getRet());
                        }
                        @Override
                        public void onError(ApiResponse response) {
                            if(response.getResultCode() == ConnectState.FORBIDDEN.getValue()){
                                onAlreadyVote();
                            }else{
                                ToastUtil.show(response.getErrorMessage());
                            }
                        }

                        void onAlreadyVote() {
                            ToastUtil.show(getString(R.string.good_text_challenge_already));
                        }
                    });

                }
            });
        }else{
            ActivityUtil.startActivityLoginForResult(this, 4);
        }
    }
    /**
     * Needs a finished load and a previous article. It sets isFirst so the new article starts at
     * the top, clears isApiLoadComplete so repeated taps are ignored until requestDetail runs,
     * blanks the WebView and restarts the chain.
     */
    public void goPrevPage(){
        if(isApiLoadComplete && mContentListVo != null && mContentListVo.hasPrevActicle()){
            articleNo = mContentListVo.prevNo;
            isFirst = true;
            isApiLoadComplete = false;
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");

            loadUrl();
        }
    }
    public void goNextPage(){
        // Same steps as goPrevPage, using nextNo and hasNextActicle.
        if(isApiLoadComplete && mContentListVo != null && mContentListVo.hasNextActicle()){
            articleNo = mContentListVo.nextNo;
            isFirst = true;
            isApiLoadComplete = false;
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            loadUrl();
        }
    }

    /**
     * Opens the report page in a web view for logged-in users. Others get login with request code
     * 1.
     */
    public void dispReportPage(){
        if(DrasaviaState.isLogin){
            ActivityUtil.startActivityWebview(this, GlobalInfoPath.getURLtoNovelBestChallengeReportWEB(titleNo, articleNo), "");
        }else{
            ActivityUtil.startActivityLogin(this, 1);
        }
    }

    /**
     * Unlike prev and next, this leaves isFirst alone and has no load guard, so requestDetail
     * resumes the target article at its stored location when one exists.
     */
    public void jumpPage(int articleNo){
        this.articleNo = articleNo;
        isApiLoadComplete = false;
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.loadUrl("about:blank");
        loadUrl();
    }

    private void loadfinish(String talkModeStr, String paging){
        // The talk-style switch shows only when the page reports tdmsetting "Y" and the work is
        // not a challenge work. paging "Y" puts the menu bar in paging mode and keeps it open.
        boolean enableTalkStyle = !TextUtils.isEmpty(talkModeStr) && TextUtils.equals(talkModeStr, "Y") && !mContentListVo.isChallenge;
        if(mMenuBar != null){
            mMenuBar.setLayoutTalkStyleVisible(enableTalkStyle);
            if(!TextUtils.isEmpty(paging) && TextUtils.equals(paging, "Y")){
                mMenuBar.isPaging = true;
                mMenuBar.isAlwaysOpen = true;
            }
        }
    }

    private void lastDispped(){
        // The new state is stored by the next setDispLocation call.
        mState = NOVEL_STATE_END;
    }

    private void errorHtml(){
        // Posted to the UI thread because API callbacks call it. The null check covers callbacks
        // that arrive after onDestroy.
        runOnUiThread(() -> {
            if(mWebView != null){
                mWebView.loadUrl(ERROR_PAGE_URL);
            }
        });
    }

    private void loadHtml(){
        if(frameHtml != null && contentHtml != null){
            // Strips the callback wrapper and unescapes quotes. cn.callbackNovelCDNData('<p
            // class=\"a\">It\'s</p>') becomes <p class="a">It's</p>.
            String content = contentHtml.replaceAll("^cn\\.callbackNovelCDNData\\(\\'", "");
            content = content.replaceAll("\\'\\)$", "");

            content = content.replaceAll("\\\\\\\"", "\\\"");
            content = content.replaceAll("\\\\\\'", "\\'");

            // The content replaces the empty placeholder span in the frame. quoteReplacement keeps
            // any $ or backslash in the content literal.
            loadHtml = frameHtml.replaceAll("<span class=\\\"_htmlContents\\\"></span>", Matcher.quoteReplacement(content));
            // Rewrites every "http:" in the merged page to "https:".
            loadHtml = loadHtml.replaceAll("http:", "https:");
            // WebView calls must run on the UI thread.
            runOnUiThread(() -> webviewLoadHtml());

            // For enabled content, the log type is P for purchase and R for rent, and F for free
            // content, which overrides both. A purchased free episode logs F, and none of these
            // logs "". Content that is not enabled logs the purchase-area parameters.
            if(mContentListVo.getEnableContent(false)){
                DebugLog.v("@@@@POPUP【LCS】", titleNo, articleNo, mContentListVo.isComic, mContentListVo.isStore);
                String type = "";
                if (mContentListVo.isPurchase) {
                    type = "P";
                } else if (mContentListVo.isRentPoint || mContentListVo.isRentCurrent) {
                    type = "R";
                }
                if (mContentListVo.isFreeContent) {
                    type = "F";
                }
                NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.DetailNovel.setTid(String.valueOf(titleNo)).setArId(String.valueOf(articleNo)), "RT", type);
            }else{
                NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.DetailNovelPurchase.setTid(String.valueOf(titleNo)).setArId(String.valueOf(articleNo)));
            }
        }
    }

    public void webviewLoadHtml(){
        DebugLog.d(loadHtml);

        // getBytes uses the platform default charset, which is UTF-8 on Android and matches the
        // declared type. Base64 keeps characters such as # and % from being read as URL syntax by
        // loadData.
        byte[] byteData = loadHtml.getBytes();
        String base64 = Base64.encodeToString(byteData, Base64.DEFAULT);

        if(mWebView != null){
            mWebView.loadData(base64, "text/html; charset=UTF-8", "base64");
        }
    }

    @Override
    protected void onDestroy() {
        // Saves brightness and stops BGM. It then detaches clients and the JS bridge before
        // destroying the WebView, and nulls the fields so that late callbacks skip them through
        // their null checks.
        super.onDestroy();
        if(mMenuBar != null){
            mMenuBar.saveBrightnessProgress();
            mMenuBar.destroy();
        }
        stopBgm(false);

        if(mWebView != null){
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeJavascriptInterface("android");
            mWebView.destroy();
            mWebView = null;
        }

        if(mReadPopup != null){
            mReadPopup.destroy();
            mReadPopup = null;
        }

        mJSInterface = null;
    }

    /**
     * javascript: URLs run the code in the current page, where the cn object handles app events.
     */
    private void jsCallAddFavorite(){
        if(mWebView != null){
            mWebView.loadUrl("javascript:cn.addFavorite();");
        }
    }

    private void jsCallAddGood(){
        if(mWebView != null){
            mWebView.loadUrl("javascript:cn.addGood();");
        }
    }

    /**
     * Tells the page which button was pressed in a dialog: 1 for the left button, 2 for the right.
     * dialogid 3 with button 2 runs cn.tappedDialogButton({dialogid:3,tappedbuttonno:2}).
     */
    private void jsCallTappedDialogButton(int dialogid, int tappedbuttonno){
        if(mWebView != null){
            mWebView.loadUrl(String.format("javascript:cn.tappedDialogButton({dialogid:%d,tappedbuttonno:%d});", dialogid, tappedbuttonno));
        }
    }

    /**
     * Changes the size in the page. It also saves it as noveltextsize, so the next requestDetail
     * sends it as fs, and updates the menu highlight.
     */
    public void jsCallChangeFontSize(int size){
        if(mWebView != null){
            mWebView.loadUrl(String.format("javascript:cn.changeFontSize({size:%d})", size));
        }
        PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "noveldetail.dat").setInt("noveltextsize", size).save();
        if(mMenuBar != null){
            mMenuBar.setTextSizeSettingColor(size);
        }
    }

    /**
     * Changes talk display only in the page. tarkMode and the saved preference are not updated
     * here.
     */
    public void jsCallChangeTalkDispMode(int mode){
        if(mWebView != null) {
            mWebView.loadUrl(String.format("javascript:cn.changeTalkDispMode({mode:%d});", mode));
        }
    }

    /**
     * The page computes its info-area height and passes it straight to the android interface.
     */
    public void jsInterfaceCallInfoAreaHeight(){
        if(mWebView != null){
            mWebView.loadUrl("javascript:android.getAreaHeightCallBack(cn.infoAreaHeight());");
        }
    }

    /**
     * Methods called from page JavaScript. The WebView runs them on its own background thread, not
     * the UI thread, so they only set a field or write to the database.
     */
    private class JSInterface{
        @JavascriptInterface
        public void getAreaHeightCallBack(String data){
            try{
                JSONObject obj = new JSONObject(data);
                // Expects {"height":n}. On malformed data the exception is printed and the
                // previous height stays.
                int h = obj.getInt("height");
                mBottomHeight = h;
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setDispLocationCallBack(String locationid){
            try{
                JSONObject obj = new JSONObject(locationid);
                // Expects {"locationid":n}, which is stored with the current mState and mPosition.
                int id = obj.getInt("locationid");
                setDispLocation(id);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void JsInterfaceCallAddPostit(){
        if(mWebView != null){
            mWebView.loadUrl("javascript:android.addPostitCallBack(cn.getSelectionPostitInfo());");
        }
    }

    /**
     * The page's location comes back through setDispLocationCallBack and ends in setDispLocation.
     */
    public void JsInterfaceCallSetDispLocation(){
        if(mWebView != null){
            mWebView.loadUrl("javascript:android.setDispLocationCallBack(cn.getDispLocation());");
        }
    }

    /**
     * Carries the banner fields that startBannerLink reads through BannerVOAware. tappedBanner
     * always gives it an empty title.
     */
    private static class TappedBanner implements BannerVOAware{
        String title;
        int status;
        int titleNo;
        int articleNo;
        String webUrl;

        TappedBanner(String title, int status, int titleNo, int articleNo, String webUrl){
            this.title = title;
            this.status = status;
            this.titleNo = titleNo;
            this.articleNo = articleNo;
            this.webUrl = webUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public int getTitleNo() {
            return titleNo;
        }

        @Override
        public int getArticleNo() {
            return articleNo;
        }

        @Override
        public String getWebUrl() {
            return webUrl;
        }
    }

    /**
     * An empty or null webUrl, or one that fails to decode, becomes "". The page's banner type
     * becomes the status, and a null ncl is logged as "".
     */
    private void tappedBanner(int type, int titleNo, int articleNo, String webUrl, String ncl){
        String url = "";
        try {
            if (webUrl != null && !"".equals(webUrl)) {
                url = URLDecoder.decode(webUrl, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        TappedBanner banner = new TappedBanner("", type, titleNo, articleNo, url);
        NClickUtil.nclick("drasaviaNovelApp.Detail.Banner", "" + articleNo, "" + titleNo , ncl == null ? "" : ncl);
        ActivityUtil.startBannerLink(this, banner);
     }

    /**
     * シェアダイアログ表示
     * 各種share
     * type :  0(Dialog), 1(Facebook直接), 2(Twitter直接), 3(LINE直接), 4(URLコピー)
     * @param type
     */
    public void dispShare(String type){
    	// Does nothing before a load or without content data. A null or unknown type matches no
    	// branch.
    	if (!isApiLoadComplete || mContentListVo == null){
    		return ;
        }
    	
    	DrasaviaUtil.ShareType areaType = DrasaviaUtil.ShareType.NOVEL_ARTICLE;
    	
        if("0".equals(type)){
            String url = mContentListVo.shareUrl;
            if(url.contains("?")){
                url += "&f=a";
            }
            DrasaviaUtil.showShareDialogFragment(this, "", titleNo, mContentListVo.title, mContentListVo.stl, mContentListVo.article, 
            		url, mContentListVo.shareWord, areaType, NClickArea.SHARE_TAG_PREFIX_DETAILBUTTON, articleNo, 3 );
                        
        }else if("1".equals(type)){
            String url =  mContentListVo.shareUrl;
            if(url.contains("?")){
                url += "&f=a";
            }
            NClickUtil.nclick("drasaviaNovelApp.Detail.ShareFacebook2", String.valueOf(articleNo), String.valueOf(titleNo), "");
            // Started from the application context rather than this activity.
            ActivityUtil.startActivityFacebook(DrasaviaApplication.getIns(), url, false);

        }else if("2".equals(type)){
            String url =  mContentListVo.shareUrl;
            NClickUtil.nclick("drasaviaNovelApp.Detail.ShareTwitter2", String.valueOf(articleNo), String.valueOf(titleNo), "");
            Intent intent = DrasaviaUtil.makeTwitterIntent(DrasaviaUtil.makeTwitterShareString(DrasaviaApplication.getIns(), mContentListVo.title, mContentListVo.title, mContentListVo.article, url, mContentListVo.shareWord, areaType), DrasaviaApplication.getIns(), url, mContentListVo.shareWord, areaType);
            DrasaviaApplication.getIns().startActivity(intent);

        }else if("3".equals(type)){
        	NClickUtil.nclick("drasaviaNovelApp.Detail.ShareLINE2", String.valueOf(articleNo), String.valueOf(titleNo), "");
        	DrasaviaApplication.getIns().startActivity(DrasaviaUtil.makeLineShareIntent(this, mContentListVo.shareWord, mContentListVo.shareUrl, areaType));

        }else if("4".equals(type)){
            NClickUtil.nclick("drasaviaNovelApp.Detail.ShareURL2", String.valueOf(articleNo), String.valueOf(titleNo), "");
            DrasaviaUtil.setClipBoardURL(this, mContentListVo.shareUrl);
        }
    }

    /**
     * URL-decodes the texts the page sent. A null title, message or button makes decode throw, and
     * then no dialog is shown. Each button appears only when its decoded text is non-empty, and a
     * non-empty cancel value enables the cancel option.
     */
    private void diapDialog(final int dialogid, String title, String message, String button1, String button2, String cancel){
        try{
            String titleEnc = URLDecoder.decode(title, ENCODEING);
            String messageEnc = URLDecoder.decode(message, ENCODEING);
            String button1Enc = URLDecoder.decode(button1, ENCODEING);
            String button2Enc = URLDecoder.decode(button2, ENCODEING);
            boolean cancelFlag = !(cancel == null || "".equals(cancel));

            // Shown on the top activity and not necessarily this one.
            PopupDialog dialog = PopupDialog.create(BaseActivity.getTopActivity());
            if(button1Enc != null && !"".equals(button1Enc)){
                dialog.setButton(button1Enc, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        jsCallTappedDialogButton(dialogid, 1);
                    }
                });
            }
            if(button2Enc != null && !"".equals(button2Enc)){
                dialog.setButtonRight(button2Enc, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        jsCallTappedDialogButton(dialogid, 2);
                    }
                });
            }
            dialog.setTitle(titleEnc).setContent(messageEnc).setEnableCancel(true, true, cancelFlag).setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            }).show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the reading state. The service is Novel even for challenge works, matching the lookup
     * in requestDetail, and challenge works are marked by the isChallenge flag instead. It is
     * called from the JavaScript interface thread.
     */
    public void setDispLocation(int locationId){
        ArticleState vo = new ArticleState(ArticleDAO.Service.Novel.getCode(), titleNo, articleNo,
                mContentListVo.title, mContentListVo.authorName, mContentListVo.titleThm, mState,
                locationId, (int) Math.floor(mPosition * 10000), new Date(), mContentListVo.isChallenge);

        ArticleDAO.getInstance().margeArticleState(vo);
    }

    /**
     * mPosition is scrollY over the scrollable height. With content 5000, scale 1, view 1000 and
     * scrollY 2000, it is 2000/4000 = 0.5. The bottom branch fires when the content left below
     * scrollY is at most the view height plus the scaled info area. With mBottomHeight 200, that
     * is scrollY 3800 or more.
     */
    @Override
    public void onScroll(int dx, int dy) {
        mPosition = mWebView.getScrollY() / (mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight());
        if(dy == 0){ // webView一番上
            if(mMenuBar != null){
                mMenuBar.show();
            }
        }else if((int) Math.floor(mWebView.getContentHeight() * mWebView.getScale()) - mWebView.getScrollY() <= (mWebView.getHeight() + mBottomHeight * mWebView.getScale())){ //webView一番したにスクロール
            if(mMenuBar != null){
                mMenuBar.show();
                // Keeps the menu open at the end. The middle-region branch clears this again.
                mMenuBar.isAlwaysOpen = true;
            }
            // Reaching the bottom marks the episode as read to the end.
            lastDispped();
        }else{
            if(mMenuBar != null){
                mMenuBar.isAlwaysOpen = false;
                mMenuBar.hide();
            }
        }
    }

    @Override
    public void useAdvertisement(boolean flag){

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        if(mMenuBar != null){
            mMenuBar.toggle();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if(mMenuBar != null) {
            mMenuBar.hide();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Gives focus back to the WebView once the selection action mode ends.
        mWebView.requestFocus();
    }

    /**
     * Error display needs both callbacks: onReceivedError only sets a flag, and onPageFinished
     * swaps in the error page once loading has ended.
     */
    private class NovelWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoadingFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mLoadingFailed) {
                view.loadUrl(ERROR_PAGE_URL);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mLoadingFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // After the page loads, it syncs the talk switch and saves the location if a load has
            // started. It then asks for the info-area height and applies the tdmsetting and paging
            // query values.
            if(url.startsWith("comiconovel://loadFinish")){
                DebugLog.d("◆◆loadFinish");
                if(mMenuBar != null){
                    mMenuBar.setTalkStyleSwitch();
                }

                if(isApiLoadComplete){
                    DebugLog.d("◆◆あ");
                    JsInterfaceCallSetDispLocation();
                }

                jsInterfaceCallInfoAreaHeight();

                view.stopLoading();

                Uri uri = Uri.parse(url);

                String tdmStr = uri.getQueryParameter("tdmsetting"); // 会話文抽出機能スイッチ表示設定
                String paging = uri.getQueryParameter("paging");

                loadfinish(tdmStr, paging);

            }else if(url.startsWith("comiconovel://lastDispped")){
                view.stopLoading();
                lastDispped();
            }else if(url.startsWith("comiconovel://pageReload")){
                // Restarts the chain without touching isFirst or isApiLoadComplete, so the stored
                // location is used and an error does not close the screen.
                view.stopLoading();
                loadUrl();
            }else if(url.startsWith("comiconovel://addPostit") ||
                     url.startsWith("comiconovel://deletePostit")){

            }else if(url.startsWith("comiconovel://tappedBanner")){
                // Empty or non-digit numbers become 0. Digit strings too big for an int, such as
                // "99999999999", still throw NumberFormatException, which is caught, and then no
                // banner opens.
                view.stopLoading();
                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("type");
                String titleNo = uri.getQueryParameter("titleno");
                String articleNo = uri.getQueryParameter("articleno");
                String linkUrl = uri.getQueryParameter("url");
                String ncl = uri.getQueryParameter("ncl");
                try {
                    tappedBanner(
                            (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) ? 0 : Integer.valueOf(type),
                            (TextUtils.isEmpty(titleNo) || !TextUtils.isDigitsOnly(titleNo)) ? 0 : Integer.valueOf(titleNo),
                            (TextUtils.isEmpty(articleNo) || !TextUtils.isDigitsOnly(articleNo)) ? 0 : Integer.valueOf(articleNo),
                            linkUrl, ncl);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }else if(url.startsWith("comiconovel://dispShare")){
                view.stopLoading();

                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("type");

                dispShare(type);
            }else if(url.startsWith("comiconovel://dispDialog")){
                view.stopLoading();

                Uri uri = Uri.parse(url);

                String dialogid = uri.getQueryParameter("dialogid");
                String title = uri.getQueryParameter("title");
                String message = uri.getQueryParameter("message");
                String button1 = uri.getQueryParameter("button1");
                String button2 = uri.getQueryParameter("button2");
                String cancel = uri.getQueryParameter("cancel");

                diapDialog(Integer.valueOf(dialogid), title, message, button1, button2, cancel);
            }else if(url.startsWith("comiconovel://addFavorite")){
                view.stopLoading();
                addFavorite();
            }else if(url.startsWith("comiconovel://removeFavorite")){
                removeFavorite();
            }else if(url.startsWith("comiconovel://dispCommentList")){
                view.stopLoading();
                // Logs the comment button, then opens the list with posting enabled.
                NClickUtil.nclick("drasaviaNovelApp.Detail.CommentBT", String.valueOf(articleNo), String.valueOf(titleNo), "");
                dispCommentList();
            }else if(url.startsWith("comiconovel://addGood")){
                view.stopLoading();
                addGood();
            }else if(url.startsWith("comiconovel://prevPage")){
                view.stopLoading();
                NClickUtil.nclick("drasaviaNovelApp.Detail.ReviousBT", String.valueOf(articleNo), String.valueOf(titleNo), "");
                goPrevPage();
            }else if(url.startsWith("comiconovel://nextPage")){
                view.stopLoading();
                NClickUtil.nclick("drasaviaNovelApp.Detail.ForwardBT", String.valueOf(articleNo), String.valueOf(titleNo), "");
                goNextPage();
                return false;
            }else if(url.startsWith("comiconovel://dispReport")){
                view.stopLoading();
                dispReportPage();
            }else if(url.startsWith("comiconovel://playBgm")){
                DebugLog.d("◆◆◆◆◆◆◆◆◆◆comiconovel://playBgm");
                view.stopLoading();

                Uri uri = Uri.parse(url);

                // The url value is URL-decoded before playback. loop and fadein are true only for
                // "Y". A missing url makes decode throw, which is caught, so nothing plays.
                String urlParam = uri.getQueryParameter("url");
                String loopParam = uri.getQueryParameter("loop");
                String fadeinParam = uri.getQueryParameter("fadein");

                boolean loop = TextUtils.equals(loopParam, "Y");
                boolean fadein = TextUtils.equals(fadeinParam, "Y");

                String playUrl = urlParam;
                try{
                    playUrl = URLDecoder.decode(playUrl, "UTF-8");
                    DebugLog.d("◆◆◆◆◆◆◆◆◆◆comiconovel://playBgm", playUrl, loop, fadein);
                    playBgm(playUrl, loop, fadein);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }else if(url.startsWith("comiconovel://stopBgm")){
                view.stopLoading();

                Uri uri = Uri.parse(url);
                String fadeout = uri.getQueryParameter("fadeout");

                // Only "Y" fades out. Any other value, or none, stops at once.
                boolean fadeoutBoolean = TextUtils.equals(fadeout, "Y");
                stopBgm(fadeoutBoolean);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
        }
    }

    private void playBgm(String url, boolean loop, boolean fadeIn){
        // Passes the track through to SoundManager, which also receives this activity.
        SoundManager.instance.controllBGM(this, url, 0, loop, fadeIn, true);
    }
    private void stopBgm(boolean fadeOut){
        SoundManager.instance.stopBGM(fadeOut);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(mMenuBar == null || mMenuBar.onBackKeyDown()){
                    return true;
                }
                try{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("articleFav", mContentListVo.isFavorite);
                    if(!mContentListVo.isChallenge){
                        if(!mContentListVo.getEnableContent(false) && mContentListVo.isWaitContent && mContentListVo.isRentPoint && mContentListVo.currentRentCount + mContentListVo.currentEventRentCount == 0 && mContentListVo.pointPrice > GlobalInfoUser.pointCnt){
                            bundle.putBoolean("DISPLAY_POPUP", true);
                        }else{
                            bundle.putBoolean("DISPLAY_POPUP", false);
                        }
                    }

                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
