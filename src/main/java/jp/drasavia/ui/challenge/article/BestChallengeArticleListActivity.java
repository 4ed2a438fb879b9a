/*
 * Shows the episode list for one title, in comic or novel mode chosen by an intent extra, and
 * launches the matching viewer for a tapped row or the floating "first episode" button. onCreate
 * reads the intent, applies the mode's theme, builds a ListView with two header views, and starts
 * the network requests for that mode. Their callbacks fill the adapter on the UI thread and then
 * apply the sort order stored in preferences. onResume checks the last-read record to decide
 * whether the floating button shows. Both viewers are started with request code 20, whose result
 * updates the favorite flag and may trigger a one-time review prompt.
 */
package jp.drasavia.ui.challenge.article;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.novel.NovelDetailViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two scroll callbacks are empty; the activity is a scroll listener only so that
 * PauseOnScrollListener has a target to forward events to.
 */
public class BestChallengeArticleListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener{

    /**
     * Extra key whose value "Y" selects novel mode; any other value, or no value, selects comic
     * mode.
     */
    public static final String PARAM_NOVEL_FLG = "IS_NOVEL";

    private BestChallengeArticleListHeaderView mHeaderView;
    private ListView mArticleListView;
    private BestChallengeArticleListAdapter mBestChallengeArticleListAdapter;
    private RelativeLayout mArticleLayout;
    /**
     * Starts as an empty ArticleListVO in initView and is replaced by the parsed network result;
     * the UI-thread callbacks stop early if it is null.
     */
    public ArticleListVO mArticleListVO;
    public TitleVO mTitleVO;
    public ImageView mFbView;
    /**
     * Stays -1 when the intent carries neither TITLE_INFO nor a titleNo extra.
     */
    private int mDrasaviaId = -1;

    private BestChallengeArticleHeaderBar mHeaderBar;
    /**
     * Refreshed on every onResume; null means no episode of this title has been read yet, and that
     * is what shows the floating button.
     */
    public ArticleState mArticleState;
    public static final int REQUEST_CODE_LIBRARY = 0;

    /**
     * true means comic mode, false means novel mode; it is set in getDataFromIntent before the
     * theme, layout or requests depend on it.
     */
    public boolean isMangaBestFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before setTheme, which needs the mode, and setTheme must come before
        // super.onCreate and setContentView for the theme to take effect.
        getDataFromIntent();

        if(isMangaBestFlag) {
            setTheme(R.style.ActionBar_App);
        } else {
            setTheme(R.style.ActionBar_App_Novel);
        }

        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.transparent_bg);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_ab_back_white));
        // The title stays blank until the list response arrives and setTitleOnActionBar fills it
        // in.
        actionBar.setTitle("");
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_USE_LOGO
                | ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setElevation(0);
        initView();

        if(isMangaBestFlag) {
            initData(mDrasaviaId);
            DrasaviaUtil.setStatusBarDarklyColor(this, getResources().getColor(R.color.primary));
        } else {
            initDataForNovel(mDrasaviaId);
            DrasaviaUtil.setStatusBarDarklyColor(this, getResources().getColor(R.color.novel_common));
        }

        // Publishes the current title id in static shared state, where other screens can read it.
        Constant.indexTitle = mDrasaviaId;

        // 特定タイトルから特定話を開く場合
        goDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 今読む／初めから読むを判定
        mArticleState = ArticleDAO.getInstance().selectLastReadArticle(isMangaBestFlag ? ArticleDAO.Service.Toon : ArticleDAO.Service.Novel, mDrasaviaId);

        // Sets the button visibility at once; hideFab then posts the same result again
        // asynchronously.
        mFbView.setVisibility(mArticleState==null ? View.VISIBLE : View.GONE);

        hideFab(mArticleState != null);

        mHeaderBar.setContinueButtonImage();
        // 既読情報の更新
        mBestChallengeArticleListAdapter.refreshReadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dereferences the extras bundle directly, so the intent must carry extras. A serialized
     * TITLE_INFO takes precedence over the titleNo int extra. Example: extras {IS_NOVEL:"Y",
     * titleNo:123} with no TITLE_INFO give novel mode and id 123.
     */
    private void getDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        isMangaBestFlag = !"Y".equals(bundle.getString(PARAM_NOVEL_FLG));
        mTitleVO = (TitleVO) bundle.getSerializable("TITLE_INFO");
        if (mTitleVO != null) {
            mDrasaviaId = mTitleVO.titleID;
        } else {
            mDrasaviaId = getIntent().getIntExtra("titleNo",-1);
        }
    }

    /**
     * Both header views are added before setAdapter, which older ListView versions require. The
     * header view sits at position 0 and the header bar at position 1, so data rows start at
     * getHeaderViewsCount(), which is 2.
     */
    private void initView() {
        setContentView(R.layout.challenge_article_activity);

        mFbView = (ImageView) findViewById(R.id.fabbutton);
        mFbView.setOnClickListener(this);
        mArticleLayout = (RelativeLayout)findViewById(R.id.article_layout);

        if(isMangaBestFlag) {
            mFbView.setImageDrawable(getResDrawable(R.drawable.btn_first_story));
        } else {
            mFbView.setImageDrawable(getResDrawable(R.drawable.btn_first_story_novel));
        }

        mArticleLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mArticleListView = (ListView)findViewById(R.id.article_list_view);
        // A zero (transparent) cache color hint stops the list background from being painted solid
        // while scrolling.
        mArticleListView.setCacheColorHint(0);
        // Only on API levels below 11, the row selector is made transparent.
        if (DrasaviaState.sdkVersion < 11) {
            mArticleListView.setSelector(R.color.transparent);
        }
        mHeaderView = new BestChallengeArticleListHeaderView(this);
        mHeaderView.setHeart(this, isMangaBestFlag);
        mArticleListView.addHeaderView(mHeaderView);
        mHeaderBar = new BestChallengeArticleHeaderBar(getApplicationContext(), isMangaBestFlag);
        mHeaderBar.setParent(this);
        mArticleListView.addHeaderView(mHeaderBar);
        mArticleListView.setOnItemClickListener(this);
        // Image loading pauses only during a fling, not during a normal scroll, and scroll events
        // are forwarded to this activity's empty handlers.
        mArticleListView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true, this));
        // An empty placeholder until the network result replaces it, so code that reads the list
        // before then finds zero entries instead of null.
        mArticleListVO = new ArticleListVO();
        mBestChallengeArticleListAdapter = new BestChallengeArticleListAdapter(this);
        mArticleListView.setAdapter(mBestChallengeArticleListAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 今読む／初めから読むを判定
        ArticleDAO.getInstance().selectLastReadArticle(isMangaBestFlag ? ArticleDAO.Service.Toon : ArticleDAO.Service.Novel, mDrasaviaId);


    }

    /**
     * Runs only when the launching intent names a specific article. The launch is posted to the
     * main looper, so it happens after onCreate returns. It starts the viewer from the application
     * context without a result, so onActivityResult is not triggered for it.
     */
    private void goDetail() {
        final int articleNo = getIntent().getIntExtra("articleNo", -1);
        if (articleNo!=-1) {
            final Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if (articleNo!=-1) {
                        if(isMangaBestFlag) {
                            ActivityUtil.startActivityDetailMain(getApplicationContext(), mDrasaviaId, articleNo);
                        } else {
                            ActivityUtil.startActivityNovelDetailMain(getApplicationContext(), mDrasaviaId, articleNo);
                        }
                    }
                }
            });
        }
    }



    /**
     * Sends two independent requests. The status request sets only the favorite flag. The list
     * request fills the screen and is the only one that hides the progress indicator shown here,
     * on both the success path and the error path.
     */
    public void initData(int titleId) {
        ProgressManager.getIns().showProgress(this);
        SendingUtil.getArticleStatus(titleId, new NetworkListener()
        {
            @Override
            public void onComplete(String json)
            {
                if (json != null && !"".equals(json))
                {
                    try
                    {
                        // Example: {"data":{"favorite":"1"}} marks the title as favorite, and any
                        // other string clears it. A missing key raises a JSONException, which is
                        // logged, and the flag is left as it was.
                        final JSONObject objData = (new JSONObject(json)).getJSONObject("data");
                        final String fav = objData.getString("favorite");
                        mHeaderBar.setFavority(fav.equals("1"));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        SendingUtil.getArticleList(titleId, new NetworkListener() {
            @Override
            public void onComplete(final String json) {
                // The response is parsed on the callback's thread, and only the view updates are
                // moved to the UI thread.
                final ArticleListVO vo = new ArticleListVO(json);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Stops early if the views or the list object are gone; the progress
                        // indicator is still hidden so it cannot stay on screen.
                        if (mArticleListVO == null || mBestChallengeArticleListAdapter == null || mArticleListView == null) {
                            ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                            return;
                        }
                        mArticleListVO = vo;
                        // On a server error the parsed object is kept, but the list, header and
                        // title are left untouched.
                        if (!mArticleListVO.isServerError()) {
                            // The third argument tells the adapter it is in comic mode; the novel
                            // path passes false.
                            mBestChallengeArticleListAdapter.setContentList(mArticleListVO, mDrasaviaId, true);
                            mHeaderBar.setContinueButtonImage();
                            mArticleListView.setAdapter(mBestChallengeArticleListAdapter);
                            // 既読情報の更新
                            mBestChallengeArticleListAdapter.refreshReadData();
                            mTitleVO = vo.getTitleVO();
                            mHeaderView.setTitleObject(mTitleVO);
                            setTitleOnActionBar(mTitleVO.title);
                            // Runs last because it writes isDesc into the freshly assigned
                            // mArticleListVO and re-sorts the adapter content that was just set.
                            setSort();
                        }
                        ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                    }
                });
            }

            @Override
            public boolean onError(ConnectState serverCode, String msg) {
                // Hides the progress indicator and re-attaches the adapter so the header views
                // still display, then returns the base listener's result.
                ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                if (mArticleListView != null) {
                    mArticleListView.setAdapter(mBestChallengeArticleListAdapter);
                }
                return super.onError(serverCode, msg);
            }
        });
    }

    /**
     * Novel counterpart of initData: it uses a single request, and the favorite flag comes from
     * the list payload instead of a separate status call.
     */
    public void initDataForNovel(int titleId) {
        ProgressManager.getIns().showProgress(this);
        SendingUtil.getNovelArticleList(titleId, new NetworkListener() {
            @Override
            public void onComplete(final String json) {
                final ArticleListVO vo = new ArticleListVO(json);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (mArticleListVO == null || mBestChallengeArticleListAdapter == null || mArticleListView == null) {
                            ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                            return;
                        }
                        mArticleListVO = vo;
                        if (!mArticleListVO.isServerError()) {
                            mBestChallengeArticleListAdapter.setContentList(mArticleListVO, mDrasaviaId, false);
                            mHeaderBar.setFavority(mArticleListVO.isFavorite);
                            mHeaderBar.setContinueButtonImage();
                            mArticleListView.setAdapter(mBestChallengeArticleListAdapter);
                            //既読情報の更新
                            mBestChallengeArticleListAdapter.refreshReadData();
                            mTitleVO = vo.getTitleVO();
                            mHeaderView.setTitleObject(mTitleVO);
                            setTitleOnActionBar(mTitleVO.title);
                            setSort();
                        }
                        ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                    }
                });
            }

            @Override
            public boolean onError(ConnectState serverCode, String msg) {
                ProgressManager.getIns().hideProgress(BestChallengeArticleListActivity.this);
                if (mArticleListView != null) {
                    mArticleListView.setAdapter(mBestChallengeArticleListAdapter);
                }
                return super.onError(serverCode, msg);
            }
        });
    }

    /**
     * Keys are stored per mode and per title in the preference file articlelist.dat; for example,
     * comic title 42 uses "articlelistsortorder_42". A stored value is reused as it is. On the
     * first visit the order is worked out once and saved, so later visits read it back.
     */
    private void setSort() {

        String PREF_KEY_PREFIX = "";
        if(isMangaBestFlag) {
            PREF_KEY_PREFIX = "articlelistsortorder_";
        } else {
            PREF_KEY_PREFIX = "novelarticlelistsortorder_";
        }

        // 保存済みのソート順確認
        PreferenceManager.PreferenceObject prefValue = PreferenceManager.instance.pref("articlelist.dat");
        boolean isContain = prefValue.contains(PREF_KEY_PREFIX + mDrasaviaId);

        if (!isContain) {
            // 今読むが存在するか確認
            ArticleState lastReadState = ArticleDAO.getInstance()
                    .selectLastReadArticle(isMangaBestFlag ? ArticleDAO.Service.Toon : ArticleDAO.Service.Novel, mDrasaviaId);
            // The key is known to be absent here, so the fallback read returns its default of
            // false; isDesc therefore becomes true exactly when a last-read record exists.
            boolean isDesc = lastReadState != null ? true :
                    PreferenceManager.instance.pref("articlelist.dat").getBoolean(PREF_KEY_PREFIX + mDrasaviaId,false);

            mArticleListVO.isDesc = isDesc;
            PreferenceManager.instance.pref("articlelist.dat").setBoolean(PREF_KEY_PREFIX + mDrasaviaId, mArticleListVO.isDesc).save();
        } else {
            mArticleListVO.isDesc = PreferenceManager.instance.pref("articlelist.dat").getBoolean(PREF_KEY_PREFIX + mDrasaviaId,false);
        }

        mHeaderBar.toggleSortImage();
        sortTogle();
    }

    /**
     * Request code 20 belongs to both viewers. An OK result with data copies the viewer's
     * articleFav extra into the list object and the header bar. The review-prompt check below runs
     * for code 20 whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 2 && requestCode == 20) {
                if (data != null) {
                    mArticleListVO.isFavorite = data.getExtras().getBoolean("articleFav");
                    mHeaderBar.setFavority(mArticleListVO.isFavorite);
                }
            }
        }
        if (requestCode == 20) {//	請求コード
            // initComplete acts as a one-way latch: once true, the prompt check ends here on every
            // later return.
            PreferenceManager.PreferenceObject prefValue = PreferenceManager.instance.pref("review.dat");
            if (prefValue.getBoolean("initComplete", false)) {
                return;
            }
            int countView = prefValue.getInt("countView");
            // With countView at 3 or more, the latch is saved before the dialog is built, so
            // Amazon devices and builds, which skip the dialog, also never reach this check again.
            if (countView > 2) {
                prefValue.setBoolean("initComplete",true).save();
                // レビュー画面へ遷移
                if (!DrasaviaState.isAmazon && !Build.BRAND.equals("Amazon")) {
                    PopupDialog.create(this).setContentText(R.string.popup_review_page)
                            .setButton(R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The market is opened from whatever activity is on top when
                                    // the button is tapped; if there is none, nothing happens, and
                                    // if no market opens, a toast is shown.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!BaseActivity.hasActivity())
                                                return;
                                            if (!ActivityUtil.startActivityMarket(BaseActivity.getTopActivity())) {
                                                ToastUtil.show("Could not open Android market, please install the market app.");
                                            }
                                        }
                                    });
                                }
                            }
                            ).show();
                }
            }
        }

    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread from onResume
     * and onClick. The worker thread only posts the change back, so the visibility update runs
     * after the current message finishes. isHide true means GONE.
     */
    public void hideFab(final boolean isHide){
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        mFbView.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * enableClickFastCheck debounces repeated taps. Positions below the header count are the two
     * header views and are ignored. Example: position 2 with 2 headers maps to article index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DrasaviaUtil.enableClickFastCheck()) {
            return;
        }

        final int headerCount = mArticleListView.getHeaderViewsCount();
        if (position >= headerCount) {
            if (isMangaBestFlag) {
                int articleNo = mArticleListVO.getArticleVO(position-headerCount).no;
                final String pathThumbnail = mArticleListVO.getArticleVO(position-headerCount).pathThumbnail;
                this.onStartComicViewerActivity(articleNo, pathThumbnail);
            } else {
                int articleNo = mArticleListVO.getArticleVO(position-headerCount).no;
                this.onStartNovelViewerActivity(articleNo, false);
            }
        }
    }


    /**
     * Does nothing if the list object is null or the list is empty. Which entry is chosen as the
     * first episode depends on isDesc.
     */
    public void onClickStartFirstComic() {
        if(mArticleListVO== null) return;
        if (mArticleListVO.getTotalCount() > 0) {
            int articleNo = 0;
            if (mArticleListVO.isDesc) {
                articleNo = mArticleListVO.getArticleVO(0).no;
            } else {
                articleNo = mArticleListVO.getArticleVO(mArticleListVO.getTotalCount()).no;
            }
            // N-Click
            NClickUtil.nclick("drasaviaApp.EPList.FirstArticleBT", "", ""+mDrasaviaId, "");
            final String pathThumbnail = mArticleListVO.getArticleVO(mArticleListVO.getTotalCount()).pathThumbnail;
            this.onStartComicViewerActivity(articleNo, pathThumbnail);
        }
    }

    public void onClickStartFirstNovel() {
        if(mArticleListVO== null) return;
        if (mArticleListVO.getTotalCount() > 0) {
            int articleNo = 0;
            if (mArticleListVO.isDesc) {
                articleNo = mArticleListVO.getArticleVO(0).no;
            } else {
                articleNo = mArticleListVO.getArticleVO(mArticleListVO.getTotalCount()).no;
            }
            this.onStartNovelViewerActivity(articleNo, true);
        }
    }

    /**
     * Forwards the rankIgnore flag from this activity's own intent and passes the current favorite
     * flag. Request code 20 routes the result to onActivityResult.
     */
    private void onStartComicViewerActivity(int articleNo, String pathThumbnail) {
        Intent intent = new Intent(this , DetailMainActivity.class);
        intent.putExtra("titleNo", mDrasaviaId);
        intent.putExtra("articleNo", articleNo);
        intent.putExtra("pathThumbnail", pathThumbnail);
        intent.putExtra("articleFav", mArticleListVO.isFavorite);
        intent.putExtra("rankIgnore", getIntent().getBooleanExtra("rankIgnore", false));
        startActivityForResult(intent, 20);//	請求コード
    }
    /**
     * isFirst is true when the floating button triggers the launch and false for a row tap.
     */
    public void onStartNovelViewerActivity(int articleNo, boolean isFirst) {
        Intent intent = new Intent(this , NovelDetailViewActivity.class);
        intent.putExtra("titleNo", mDrasaviaId);
        intent.putExtra("articleNo", articleNo);
        intent.putExtra("isfirst", isFirst);
        startActivityForResult(intent, 20);//	請求コード
    }

    /**
     * Only the floating button registers this listener. After the viewer is launched the button is
     * hidden. Any exception is logged and swallowed, so a failed tap leaves the screen as it was.
     */
    @Override
    public void onClick(View view) {
        if (!DrasaviaUtil.enableClickFastCheck()) {
            return;
        }
        try {
            if (isMangaBestFlag) {
                onClickStartFirstComic();
            } else {
                onClickStartFirstNovel();
            }

            hideFab(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TitleVO getmTitleVO() {
        return mTitleVO;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Delegates to the adapter, which owns the ordering of the rows.
     */
    public void sortTogle() {
        this.mBestChallengeArticleListAdapter.sortToggle();
    }


    @Override
    protected void openSharePopup() {
        super.openSharePopup();
        // Reads mTitleVO, which the list response replaces, so the shared title and thumbnail come
        // from the server data once it has loaded.
        DrasaviaUtil.showShareDialogFragment(this, mTitleVO.pathThumbnailm, mTitleVO.titleID, mTitleVO.title, "", mArticleListVO.getShareUrl(), mArticleListVO.getShareWord(), DrasaviaUtil.ShareType.BTITLE, NClickUtil.SHARE_TAG_PREFIX_ARTICLE);
    }

    /**
     * ActionBarのタイトル設定用
     */
    private void setTitleOnActionBar(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
