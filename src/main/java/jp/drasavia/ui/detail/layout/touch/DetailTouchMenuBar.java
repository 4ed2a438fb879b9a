/*
 * Drives the overlay menu on the comic reader screen: a top bar and a bottom bar that slide in and
 * out, a drop-down sub-menu, a side episode list, a dim box and a page seek bar. The constructor
 * inflates the layout, wires every button to itself and, when DrasaviaState.sdkVersion is above
 * 10, builds three tweens that move views by translation and rotation; on older versions the same
 * open and close calls only switch visibility. setData fills the title, share and page fields that
 * the click handlers and the episode list read later. The flags isOpenMenu, isOpenTopSub and
 * isOpenArticleList hold the shared open state: opening the sub-menu or the list closes the other
 * one, and the dim box stays visible while either is open. The episode list loads in three steps,
 * getArticleList then getArticleAuth then setArticleMenu, with the last step posted to the UI
 * thread.
 */
package jp.drasavia.ui.detail.layout.touch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.constant.Tween;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.adaptor.DetailArticleListAdapter;
import jp.drasavia.ui.comment.CommentActivity;
import jp.drasavia.ui.common.view.ImageButtonView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.layout.TouchFragment;
import jp.drasavia.ui.imagecut.ImageCutActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * Listens to its own buttons, the dim box, the episode list and the seek bar, so every user input
 * on the overlay passes through the handlers at the end of this class.
 */
public class DetailTouchMenuBar extends FrameLayout
            implements View.OnClickListener,
            View.OnTouchListener,
            AdapterView.OnItemClickListener,
            SeekBar.OnSeekBarChangeListener{
    /** 通常コミック */
    final public int TYPE_COMIC = 0;
    /** チャレンジコミック */
    final public int TYPE_COMIC_CHALLENGE = 1;
    /** アニメーションコミック */
    final public int TYPE_COMIC_ANIMATION = 2;
    /** タッチコミック */
    final public int TYPE_COMIC_TOUCH = 3;
    /** プレイノベル */
    final public int TYPE_NOVEL = 4;
    /** チャレンジノベル */
    final public int TYPE_NOVEL_CHALLENGE = 5;
    /** アニメーション時間 */
    final private int ANIMATION_DURATION = 400;
    
    /**
     * Mirrors the favorite button; setStateFavorite also copies it into the activity's content
     * data.
     */
    private boolean isFavorite			= false;
    private boolean isBookmark			= false;
    /**
     * Set before a favorite or bookmark request and cleared in its callback, so a second tap is
     * ignored until the first request answers.
     */
    private boolean isNetworking;
    /**
     * True while the top and bottom bars are shown; toggle, show and hide decide what to do from
     * this flag.
     */
    private boolean isOpenMenu			= false;
    private boolean isOpenTopSub		= false;
    private boolean isOpenArticleList	= false;

    /**
     * Slide-out offsets that are measured lazily from view sizes. A value of zero means "not
     * measured yet", because views report a size of zero until they are laid out.
     */
    private float twHideValueTopBar;
    private float twHideValueBottomBar;
    private float twHideValueMenu;
    private float twHideValueArticleList;

    /**
     * Episode and title data copied from the ContentListVO in setData, used for the header text,
     * analytics, intents and share text.
     */
    private String titleName			= "";
    private String titleShortName		= "";
    private String articleName			= "";
    private String artistName			= "";
    /**
     * Base link for sharing; GlobalInfoPath.APP_SHARE_PARAM is appended to it whenever it already
     * contains "?".
     */
    private String shareURL				= "";
    private String shareWord			= "";
    private String shareImage			= "";
    /**
     * When this is "Y", sharing uses the BARTICLE share type and the image-cut hashtag uses the
     * challenge string.
     */
    private String challengeFlg			= "";
    /**
     * True while the user drags the seek bar; it gates listener callbacks and keeps external page
     * updates from moving the thumb.
     */
    private boolean isTrackingTouch		= false;
    private boolean isLastPosition		= false;
    private int titleIndex				= 0;
    /**
     * Current episode number; it is sent with analytics, passed to the comment screen and used to
     * preselect the row in the episode list.
     */
    private int articleCurrentIndex		= 0;

    /**
     * Receives seek bar drags as page positions; it may be null before setData is called.
     */
    private IDetailMenuBarListener listener;

    private DetailMainActivity mActivity;
    private TouchFragment mFragment;

    /**
     * Cached episode list. It stays null until a fetch succeeds, so each open of the list retries
     * the fetch until one works.
     */
    private ArticleListVO mArticleListVO;


    private RelativeLayout mLayoutTop;
    private LinearLayout mLayoutBottom;
    private LinearLayout mLayoutMenuView;
    private LinearLayout mLayoutArticleList;
    /**
     * Full-screen layer shown behind an open sub-menu or list; touching it closes that panel.
     */
    private RelativeLayout mLayoutDimbox;

    //タイトル部
    private ImageView	mButtonGoListView;
    private TextView	mTextViewArticleName;
    private ImageView	mUpdateView;	//画像を読み込み直す
    private ImageView	mButtonMenu;

    private ImageView	mButtonComment;
    private ImageView	mButtonImageCut;
    private ImageView	mButtonShare;
    private TextView	mCommentbadgeTextView;
    /**
     * Original comment icon saved at construction, so setData can put it back after setCommentStop
     * has replaced it.
     */
    private Drawable	mCommentDrawable;

    //ArticleList
    private ListView				mArticleListView;
    private TextView			mArticleListTitleName;
    private TextView			mArticleListArtistName;
    private DetailArticleListAdapter	mArticleListAdapter;
    private ImageButtonView	mButtonFavorite; 
    private ImageButtonView	mButtonBookmark;

    private SeekBar mPageScrollBar;
    private TextView mCurrentPageText;
    private TextView mMaxPageText;


    /**
     * The three tweens are created only when sdkVersion is above 10 and stay null otherwise; show,
     * hide and destroy check them for null.
     */
    private TweenManager.TweenObject tweenBar;
    private TweenManager.TweenObject tweenArticleList;
    private TweenManager.TweenObject  tweenMenu;

    @SuppressLint("NewApi")
    public DetailTouchMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Kept GONE while the child views are wired, then made visible and shown at the end of the
        // constructor.
        setVisibility(View.GONE);

        // The hosting context must be a DetailMainActivity whose mFragment is a TouchFragment,
        // otherwise these casts throw ClassCastException.
        mActivity = (DetailMainActivity)context;
        mFragment = (TouchFragment) mActivity.mFragment;
        
        View view = View.inflate(getContext(), R.layout.detail_smart_menu_bar, null);
        this.addView(view);
        
        this.mLayoutTop = (RelativeLayout)this.findViewById(R.id.detail_smart_menu_top_layout);
        this.mLayoutBottom = (LinearLayout)this.findViewById(R.id.detail_smart_menu_bottom_layout);
        this.mLayoutMenuView = (LinearLayout)this.findViewById(R.id.detail_smart_menu_top_sub_layout);
        this.mLayoutArticleList = (LinearLayout)this.findViewById(R.id.detail_smart_menu_article_layout);
        this.mLayoutDimbox = (RelativeLayout)this.findViewById(R.id.detail_smart_menu_dimbox);

        this.mButtonGoListView    = (ImageView)this.findViewById(R.id.detail_smart_menu_list);
        this.mTextViewArticleName = (TextView)this.findViewById(R.id.detail_smart_menu_title);
        this.mUpdateView  = (ImageView)this.findViewById(R.id.detail_smart_menu_reload);
        this.mButtonMenu          = (ImageView)this.findViewById(R.id.detail_smart_menu_sub);

        this.mButtonComment   = (ImageView)this.findViewById(R.id.detail_smart_menu_commnet);
        this.mCommentDrawable = this.mButtonComment.getDrawable();
        this.mButtonImageCut  = (ImageView)this.findViewById(R.id.detail_smart_menu_imagecut);
        this.mButtonShare     = (ImageView)this.findViewById(R.id.detail_smart_menu_share);

        mCommentbadgeTextView = (TextView)findViewById(R.id.detail_smart_menu_comment_count);
        // The badge stays hidden until setCommentCount receives a positive count.
        mCommentbadgeTextView.setVisibility(View.GONE);

        this.mLayoutDimbox.setOnTouchListener(this);

        this.mButtonGoListView.setOnClickListener(this);
        this.mButtonMenu.setOnClickListener(this);
        this.mUpdateView.setOnClickListener(this);

        this.mButtonComment.setOnClickListener(this);
        this.mButtonImageCut.setOnClickListener(this);
        this.mButtonShare.setOnClickListener(this);

        this.mArticleListView = (ListView)this.findViewById(R.id.detail_smart_menu_article_list);
        // A transparent cache color hint keeps the list background from being painted solid while
        // it scrolls.
        this.mArticleListView.setCacheColorHint(0x00000000);
        this.mArticleListView.setOnItemClickListener(this);
        this.mArticleListTitleName = (TextView)this.findViewById(R.id.detail_smart_menu_title_text);
        this.mArticleListArtistName   = (TextView)this.findViewById(R.id.detail_smart_menu_artist_text);
        this.mArticleListAdapter      = new DetailArticleListAdapter(getContext());

        this.mButtonFavorite = (ImageButtonView)this.findViewById(R.id.detail_smart_menu_favorite);
        this.mButtonBookmark = (ImageButtonView)this.findViewById(R.id.detail_smart_menu_bookmark);
        
        this.mPageScrollBar = (SeekBar)this.findViewById(R.id.detail_smart_menu_seekbar);
        mPageScrollBar.setOnSeekBarChangeListener(this);

        this.mPageScrollBar.incrementProgressBy(1);
        this.mCurrentPageText = (TextView)this.findViewById(R.id.detail_smart_menu_seekbar_current);
        this.mMaxPageText = (TextView)this.findViewById(R.id.detail_smart_menu_seekbar_max);

        this.mButtonFavorite.setOnClickListener(this);
        this.mButtonBookmark.setOnClickListener(this);

        // The list and the sub-menu start hidden; openArticleList and openSubMenu move them
        // off-screen before making them visible the first time.
        this.mLayoutArticleList.setVisibility(View.INVISIBLE);
        this.mLayoutMenuView.setVisibility(View.INVISIBLE);

        // Translation and rotation properties need API 11, so only newer versions get animated
        // movement.
        if(DrasaviaState.sdkVersion > 10){
            tweenBar = TweenManager.instance
                    .create(true)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new Tween.QuintEaseOut())
                    .setListener(new TweenManager.TweenListener() {
                        @Override
                        public boolean onUpdate(String category, float value) {
                            // openMenu sets only the "top" and "bottom" categories; any category
                            // other than "top" moves the bottom bar.
                            if(category == "top"){
                                mLayoutTop.setTranslationY(value);
                                
                            }else{
                                mLayoutBottom.setTranslationY(value);
                            }
                            return super.onUpdate(category, value);
                        }
                        @Override
                        public boolean onComplete(String category, float value) {
                            return super.onComplete(category, value);
                        }
                    });

            tweenArticleList = TweenManager.instance
                    .create(true)
                    .setDuration(ANIMATION_DURATION / 2)
                    .setInterpolator(new Tween.QuintEaseIn())
                    .setListener(new TweenManager.TweenListener(){
                        @SuppressLint("NewApi")
                        @Override
                        public boolean onUpdate(String category, float value) {
                            // Slides the list horizontally, from its negative width (hidden) to 0
                            // (shown).
                            mLayoutArticleList.setTranslationX(value);
                            return super.onUpdate(category, value);
                        }
                        @Override
                        public boolean onComplete(String category, float value) {
                            //hide
                            if(!isOpenArticleList){
                                // Hides the list only if it is still meant to be closed when the
                                // slide ends, so reopening it during the animation leaves it
                                // visible.
                                mLayoutArticleList.setVisibility(View.GONE);
                            }

                            return super.onComplete(category, value);
                        }
                    });

            this.tweenMenu = TweenManager.instance
                    .create(true)
                    .setDuration(ANIMATION_DURATION / 2)
                    .setInterpolator(new Tween.QuintEaseIn())
                    .setListener(new TweenManager.TweenListener(){
                        @Override
                        public boolean onUpdate(String category, float value) {
                            // The "menu" category slides the sub-menu vertically; the "button"
                            // category turns the menu icon between 0 and 180 degrees.
                            if(category == "menu"){
                                mLayoutMenuView.setTranslationY(value);
                            }else{
                                mButtonMenu.setRotation(value);
                            }
                            return super.onUpdate(category, value);
                        }
                        @Override
                        public boolean onComplete(String category, float value) {
                            //hide
                            if(!isOpenTopSub){
                                // Same rule as the list: GONE is applied at the end of a close,
                                // and skipped if the menu was reopened in the meantime.
                                mLayoutMenuView.setVisibility(View.GONE);
                            }

                            return super.onComplete(category, value);
                        }
                    });
        }

        // Keeps the favorite button, the isFavorite field and the activity's data in step whenever
        // a "setfavorite" event is dispatched, including the one sent from onClick after a
        // favorite request.
        EventManager.instance.addEventListener("setfavorite", new EventManager.IEventListener() {
            @Override
            public void onEventListener(String type, Object data) {
                setStateFavorite((Boolean)data);
            }
        }, true);

        setVisibility(View.VISIBLE);
        // openMenu measures the slide offsets only while both are zero, so if this call comes
        // before layout, measuring happens on a later call.
        show();
    }

    @SuppressLint("NewApi")
    public void setData(final ContentListVO vo, final IDetailMenuBarListener listener){
        this.listener = listener;
        this.articleName = vo.article;
        this.mTextViewArticleName.setText(articleName);
        this.articleCurrentIndex = vo.articleNo;
        this.titleName = vo.title;
        this.titleShortName = vo.stl;
        // An empty short title falls back to the full title, so the image-cut hashtag always has
        // text.
        if("".equals(titleShortName)) {
            titleShortName = titleName;
        }
        this.titleIndex = vo.titleNo;
        this.artistName = vo.authorName;
        this.shareURL = vo.shareUrl;
        this.shareWord = vo.shareWord;
        this.shareImage = vo.articleThm;
        this.challengeFlg = vo.challengeFlg;
        
        this.mArticleListTitleName.setText(titleName);
        this.mArticleListArtistName.setText(artistName);
        this.setCommentCount(vo.totalCommentCount);

        setStateBookmark(vo.isBookmark);
        setStateFavorite(vo.isFavorite);
        // Comments are blocked only when they are not approved and none exist yet; otherwise the
        // original icon and this class's click handler are restored, undoing an earlier
        // setCommentStop.
        if(!vo.cmtapprove && vo.totalCommentCount == 0) {
            setCommentStop();
        } else {
            mButtonComment.setImageDrawable(mCommentDrawable);
            mButtonComment.setOnClickListener(this);
        }

        this.mPageScrollBar.setProgress(0);
        // The range is 0 to the number of content items, and labels show progress plus one. For
        // example, 10 items give a range of 0 to 10 and labels from "1" to "/11".
        this.mPageScrollBar.setMax(vo.getContentVOAll().length);
        // Turned 180 degrees for right-to-left books, so dragging follows the reading direction.
        mPageScrollBar.setRotation(vo.isPageDirectionRTL ? 180 :0);
        this.mCurrentPageText.setText("1");
        this.mMaxPageText.setText("/" + (vo.getContentVOAll().length + 1));
    }

    public void setCommentCount(int index){
        // Hidden first so that zero or a negative count leaves the badge off; a count of 5 shows
        // "5".
        mCommentbadgeTextView.setVisibility(View.GONE);
        if(index > 0)
        {
            mCommentbadgeTextView.setText(index + "");
            mCommentbadgeTextView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Replaces the comment click handler with a caution toast and removes the badge; only setData
     * puts the normal handler back.
     */
    public void setCommentStop() {
        mCommentbadgeTextView.setVisibility(View.GONE);
        mButtonComment.setImageResource(R.drawable.icon_comment_stop_comic);
        mButtonComment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ToastUtil.showShort(R.string.comment_input_caution);
            }
        });
    }

    public void setStateBookmark(boolean isBookmark) {
        mButtonBookmark.setState(isBookmark);
        this.isBookmark = isBookmark;
    }

    public void setStateFavorite(boolean isFavorite) {
        mButtonFavorite.setState(isFavorite);
        this.isFavorite = isFavorite;
        // Also writes into mActivity.mContentListVO, which must be non-null at this point.
        mActivity.mContentListVO.isFavorite = this.isFavorite;
    }

    public void setStateLastPosition(boolean isLastPosition) {
    }
    /**
     * Closes at most one panel per call, the sub-menu before the list, and returns true when
     * something was closed so the caller can treat the back key as handled.
     */
    public boolean onBackKeyDown(){
        boolean returnFlg = false;

        if(isOpenTopSub){
            //サブメニューを閉じる
            openSubMenu(false);
            returnFlg = true;

        }else if(isOpenArticleList){
            //リストを閉じる
            openArticleList(false);
            returnFlg = true;

        }

        return returnFlg;
    }
    @SuppressLint("NewApi")
    private void openMenu(boolean open){
        isOpenMenu = open;

        if(!isOpenMenu){
            //他を閉じる
            onBackKeyDown();
        }

        if(DrasaviaState.sdkVersion > 10){
            //初回の場合
            if(this.twHideValueTopBar == 0 && this.twHideValueBottomBar == 0){
                this.twHideValueTopBar = mLayoutTop.getHeight() * -1;
                this.twHideValueBottomBar = mLayoutBottom.getHeight();
            }
            // Each tween starts from the current translation, so reversing in the middle of a
            // slide continues from where the bar is.
            this.tweenBar
                .setValue("top", mLayoutTop.getTranslationY(), this.isOpenMenu ? 0 : this.twHideValueTopBar)
                .setValue("bottom", mLayoutBottom.getTranslationY(), !this.isOpenMenu ? this.twHideValueBottomBar : 0)
                .start();

        }else{
            mLayoutTop.setVisibility(this.isOpenMenu ? View.VISIBLE : View.GONE);
            mLayoutBottom.setVisibility(!this.isOpenMenu ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private void openSubMenu(boolean open){
        // Opening the sub-menu closes the list. Closing the list does not call back into this
        // method, so the two cannot recurse.
        isOpenTopSub = open;
        
        if(isOpenTopSub && isOpenArticleList){
            openArticleList(false);
        }
        
        if(DrasaviaState.sdkVersion > 10){
            // On first use this measures the height, parks the menu that far above its slot and
            // makes it visible, so the first open slides down from hidden.
            if(this.twHideValueMenu == 0){
                this.twHideValueMenu = mLayoutMenuView.getHeight() * -1;
                mLayoutMenuView.setTranslationY(this.twHideValueMenu);
                mLayoutMenuView.setVisibility(View.VISIBLE);
            }

            this.tweenMenu
                .setValue("menu", mLayoutMenuView.getTranslationY(), this.isOpenTopSub ? 0 : this.twHideValueMenu)
                .setValue("button", mButtonMenu.getRotation(), this.isOpenTopSub ? 180 : 0)
                .start();
            
            // Visibility is set at once when opening; when closing, GONE is applied by the tween's
            // onComplete after the slide ends.
            if(isOpenTopSub){
                mLayoutMenuView.setVisibility(View.VISIBLE);
            }
        }else{
            mLayoutMenuView.setVisibility(isOpenTopSub ? View.VISIBLE : View.GONE);
        }
        
        // Highlights the menu button while the sub-menu is open.
        int color = getResources().getColor(isOpenTopSub ? R.color.main_menu_select_color : R.color.main_menu_info_color);
        mButtonMenu.setBackgroundColor(color);
        
        openDimbox(isOpenTopSub || isOpenArticleList ? true : false);
    }

    @SuppressLint("NewApi")
    public void openArticleList(boolean open){
        isOpenArticleList = open;
        
        if(isOpenArticleList){
            //他を閉じる
            if(isOpenTopSub)
                openSubMenu(false);
        }
        
        if(DrasaviaState.sdkVersion > 10){
            // Measured on first use as the negative width, so the list slides in from the left
            // edge.
            if(this.twHideValueArticleList == 0){
                this.twHideValueArticleList = mLayoutArticleList.getWidth() * -1;
                mLayoutArticleList.setTranslationX(this.twHideValueArticleList);
                mLayoutArticleList.setVisibility(View.VISIBLE);
            }

            this.tweenArticleList
                .setValue(mLayoutArticleList.getTranslationX(), this.isOpenArticleList ? 0 : this.twHideValueArticleList)
                .start();
            
            if(isOpenArticleList){
                mLayoutArticleList.setVisibility(View.VISIBLE);
            }

        }else{
            mLayoutArticleList.setVisibility(isOpenArticleList ? View.VISIBLE : View.GONE);
        }

        int color = getResources().getColor(isOpenArticleList ? R.color.main_menu_select_color : R.color.main_menu_info_color);
        mButtonGoListView.setBackgroundColor(color);

        openDimbox(isOpenTopSub || isOpenArticleList ? true : false);
        // The list itself is fetched only until one fetch succeeds, but the authorization step
        // runs again on every open.
        if(isOpenArticleList) {
            getArticleList();
        }
        
    }

    /**
     * 話リスト取得
     */
    private void getArticleList() {
        if(mArticleListVO == null) {
            SendingUtil.getArticleList(titleIndex, new NetworkListener() {
                @Override
                public void onComplete(final String msg) {
                    final ArticleListVO vo = new ArticleListVO(msg);
                    mArticleListVO = vo.isServerError() ? null : vo;
                    if (mActivity != null) {
                        // The network callback may run off the UI thread, so the next step, which
                        // updates views, is posted to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!vo.isServerError()) {
                                    getArticleAuth();
                                }
                            }
                        });
                    }
                }
                @Override
                public boolean onError(ConnectState serverCode, final String msg) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showErrorMessage(msg);
                            }
                        });
                    }
                    return false;
                }
            });
        } else {
            getArticleAuth();
        }
    }
    /**
     * 話リスト認証
     */
    private void getArticleAuth() {
        try {
            if(mArticleListVO != null && !mArticleListVO.isServerError())
                SendingUtil.getPriorAuth(titleIndex, new NetworkListener() {
                    @Override
                    public void onComplete(final String msg) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setArticleMenu(msg);
                                }
                            });
                        }
                    }
                    @Override
                    public boolean onError(ConnectState serverCode, final String msg) {
                        // A JSON_ERROR reply gets no toast; all other errors are shown, and then
                        // handling continues with the base listener.
                        if(serverCode != ConnectState.JSON_ERROR) {
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showErrorMessage(msg);
                                    }
                                });
                            }
                        }
                        return super.onError(serverCode, msg);
                    }
                });
        }catch (Exception e){
        }
    }
    /**
     * 話リストメニューの生成
     */
    private void setArticleMenu(String msg) {
        mArticleListVO.setAuthInfo(msg);
        mArticleListAdapter.setContentList(mArticleListVO, titleIndex , articleCurrentIndex);
        mArticleListView.setAdapter(mArticleListAdapter);

        int pos = mArticleListAdapter.getmCurrentPos();

        // Selects one row above the current one so that it is not pinned to the top edge: position
        // 5 selects 4, and 0 stays 0.
        if(pos > 0) pos--;
        mArticleListView.setSelection(pos);

        mArticleListTitleName.setText(titleName);
        mArticleListArtistName.setText(artistName);
    }
    
    private void openDimbox(boolean open){
        // Changes visibility only when the requested state differs from the current one.
        if((open && mLayoutDimbox.getVisibility() == View.VISIBLE)
                || (!open && mLayoutDimbox.getVisibility() == View.GONE)){

        }else{
            mLayoutDimbox.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    public void toggle(){
        if(isOpenMenu) hide();
        else           show();
    }

    public void show(){
        // Requests are ignored while the bar tween is running, so rapid taps do not restart the
        // slide; on old versions tweenBar is null and the request always goes through.
        if(tweenBar == null || !tweenBar.isRunning){
            if(!isOpenMenu) openMenu(true);
        }
    }
    public void hide(){
        if(tweenBar == null || !tweenBar.isRunning){
            if(isOpenMenu)  openMenu(false);
        }
    }
    public void setPageScrollBar(int currentPage){
        // While the user is dragging, only the label changes, so page updates from outside do not
        // fight the thumb. currentPage is zero-based and the label adds one.
        if(!isTrackingTouch) this.mPageScrollBar.setProgress(currentPage);
        this.mCurrentPageText.setText((currentPage + 1) + "");
    }
    public void destroy(){
        // Frees each tween that was created.
        if(tweenArticleList != null) tweenArticleList.destroy();
        if(tweenBar != null) tweenBar.destroy();
        if(tweenMenu != null) tweenMenu.destroy();
    }

    //////////////////////////////////////////////////////////////////////
    //touch
    //////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(final View v) {
        // Tap throttle in milliseconds: 300 by default, 1000 for image cut and share, and 2000 for
        // reload.
        long delay = 300;
        if(v == mButtonImageCut || v == mButtonShare)   delay = 1000;
        else if(v == mUpdateView)                       delay = 2000;
        //ボタンの連打防止
        if(DrasaviaUtil.enableClickFastCheck(delay)){

            if(v == mButtonGoListView){
                NClickUtil.nclick("drasaviaApp.Detail.Header.EPListBT", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                openArticleList(!isOpenArticleList);

            }else if(v == mButtonMenu){
                openSubMenu(!isOpenTopSub);

            }else if(v == mUpdateView){
                NClickUtil.nclick("drasaviaApp.Detail.Header.ReloadBT", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                // Closes both panels before asking the activity to load the content again.
                openSubMenu(false);
                openArticleList(false);
                mActivity.requestContent();

            }else if(v == mButtonFavorite){
                if(!isNetworking) {
                    isNetworking = true;
                    
                    mActivity.progressDialogShow();
                    // Requests the opposite of the current favorite state; the callback receives
                    // the resulting state.
                    DrasaviaUtil.setStateFavorite(!this.isFavorite,
                            mActivity, 0, titleIndex, new DrasaviaUtil.ReturnBooleanListener() {
                                @Override
                                public void returnValue(boolean val) {
                                    // When the state changed, the result is reported back to the
                                    // calling screen and then dispatched as "setfavorite", which
                                    // updates isFavorite through the listener registered in the
                                    // constructor.
                                    if(isFavorite != val){
                                        //お気に入りが変更されている場合は、アクティビティの結果を返す
                                        Intent backIntent = new Intent();
                                        backIntent.putExtra("articleFav", val);
                                        mActivity.setResult(Activity.RESULT_OK, backIntent);
                                        EventManager.instance.dispatcher("setfavorite", val);
                                        if(isFavorite){
                                            NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteON", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                                        }else{
                                            NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteOFF", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                                        }
                                    }
                                    // The dialog is dismissed and the lock is released whether or
                                    // not the state changed.
                                    mActivity.progressDialogDismiss();
                                    isNetworking = false;
                                }
                            });
                }
            }else if(v == mButtonBookmark){
                if(!isNetworking) {
                    isNetworking = true;
                    
                    mActivity.progressDialogShow();
                    // The bookmark request also sends the current page position from the fragment.
                    DrasaviaUtil.setStateBookmark(!this.isBookmark,
                            mActivity, 0, titleIndex,
                            articleCurrentIndex,
                            mFragment.getPosition(),
                            new DrasaviaUtil.ReturnBooleanListener() {
                                @Override
                                public void returnValue(boolean val) {
                                    if(isBookmark != val){
                                        // Unlike favorite, the bookmark state is updated directly
                                        // here rather than through an event.
                                        setStateBookmark(val);
                                        if(isBookmark){
                                            NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkON", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                                        }else{
                                            NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkOFF", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                                        }
                                    }
                                    mActivity.progressDialogDismiss();
                                    isNetworking = false;
                                }
                            });
                }
            }else if(v == mButtonComment){

                NClickUtil.nclick("drasaviaApp.Detail.Footer.CommentBT", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");
                // Closes an open panel before leaving for the comment screen, which is started
                // with request code 12 so its result comes back to the activity.
                onBackKeyDown();
                
                Intent comment = new Intent();
                comment.putExtra("action_type", "MANGA_COMMENT_ACTION");
                comment.putExtra("titleNo", titleIndex);
                comment.putExtra("articleNo", articleCurrentIndex);
                comment.setClass(mActivity, CommentActivity.class);
                mActivity.startActivityForResult(comment, 12);

            }else if(v == mButtonImageCut){

                NClickUtil.nclick("drasaviaApp.Detail.Footer.ImageCutBT", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");

                onBackKeyDown();


                String sUrl = shareURL;
                if(shareURL.contains("?")){
                    sUrl += GlobalInfoPath.APP_SHARE_PARAM;
                }
                if(challengeFlg != null) {
                    if("Y".equals(challengeFlg)){
                        // This overwrites the field, so from then on the hashtag uses the
                        // challenge string instead of the short title.
                        titleShortName = getResources().getString(R.string.pages_bestchallenge);
                    }
                }

                // Builds title, episode, hashtags and link on separate lines, for example "T \n E
                // \n #drasavia #S \nURL".
                String msgHashStl = String.format("%s \n %s \n #drasavia #%s \n%s", titleName, articleName, titleShortName, sUrl);
                // Hands the fragment's pager and the composed text to the image-cut screen.
                ImageCutActivity.imageCut(mActivity, mFragment.mSmartPager, msgHashStl);

            }else if(v == mButtonShare){

                NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareBT", String.valueOf(articleCurrentIndex), String.valueOf(titleIndex), "");

                onBackKeyDown();

                // Share type: "Y" means BARTICLE; any other value, including null, means ARTICLE.
                DrasaviaUtil.ShareType snsType = "Y".equals(challengeFlg) ? DrasaviaUtil.ShareType.BARTICLE : DrasaviaUtil.ShareType.ARTICLE;


                String sUrl = shareURL;
                if(shareURL.contains("?")){
                    sUrl += GlobalInfoPath.APP_SHARE_PARAM;
                }

                DrasaviaUtil.showShareDialogFragment(getContext(),shareImage, titleIndex, titleName, articleName,
                        sUrl, shareWord, snsType, NClickUtil.SHARE_TAG_PREFIX_DETAILMENU, articleCurrentIndex, 0);


            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean returnValue = false;

        // Every touch event on the dim box closes one panel and is consumed, so touches do not
        // reach the page underneath.
        if(v == this.mLayoutDimbox){
            onBackKeyDown();
            returnValue = true;
        }
        return returnValue;
    }

    //////////////////////////////////////////////////////////////////////
    //onItemClick
    //////////////////////////////////////////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
        if(DrasaviaUtil.enableClickFastCheck()){
            // The list only gets its adapter after mArticleListVO has loaded, so a row tap finds
            // the cache filled. The tapped episode is requested, then the list closes.
            final ArticleVO vo = mArticleListVO.getArticleVO(position);
            mActivity.requestContent(vo.titleNo, vo.no);
            openArticleList(false);
        }
    }
    //////////////////////////////////////////////////////////////////////
    //シークバー
    //////////////////////////////////////////////////////////////////////

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are forwarded; setProgress calls from setData or setPageScrollBar
        // happen while isTrackingTouch is false.
        if(null != listener && this.isTrackingTouch){
            listener.onScrollBarChange(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isTrackingTouch = false;
    }



    /**
     * Callback that receives the seek bar progress as the page position the user dragged to.
     */
    public interface IDetailMenuBarListener{
        public void onScrollBarChange(int position);
    }
}
