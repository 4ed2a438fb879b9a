/*
 * Controls the overlay on the comic detail screen: top and bottom bars, a drop-down menu of
 * toggles (favorite, bookmark, joystick, low-quality images), a side episode list, a dim box and a
 * fast-scroll bar. The constructor inflates the layout, wires every listener, builds three tweens
 * when sdkVersion > 10, and then opens the bars. setContentListVO loads the current episode's data
 * into fields that the click handlers later use for sharing, comments, image cut and paging. The
 * menu and the episode list close each other, and the dim box stays visible while either is open.
 * Hiding the bars closes both panels. destroy removes the shared "setfavorite" listener and the
 * tweens.
 */
package jp.drasavia.ui.detail.layout.comic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.adaptor.DetailArticleListAdapter;
import jp.drasavia.ui.comment.CommentActivity;
import jp.drasavia.ui.common.view.ImageButtonView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.layout.ComicFragment;
import jp.drasavia.ui.imagecut.ImageCutActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * Acts as its own click, touch and item-click listener, so onClick, onTouch and onItemClick tell
 * sources apart by comparing the view with these fields.
 */
public class DetailMenuBar extends FrameLayout implements OnClickListener, OnTouchListener, OnItemClickListener {

	/**
	 * Passed to setDuration for the bar tween; the article list and menu tweens use half of it.
	 */
	private final int ANIMATION_DURATION = 400;

	/**
	 * Receives "setfavorite" events, including the one this bar dispatches after a favorite
	 * toggle, and casts the argument to Boolean; added in the constructor and removed in destroy.
	 */
	private EventManager.IEventListener mListenerFavorite = (state, argObj) -> setStateFavorite((Boolean)argObj);

	private DetailMainActivity mActivity;
	private ComicFragment mFragment;

	private RelativeLayout mLayoutTop;
	private RelativeLayout mLayoutBottom;
	private RelativeLayout mLayoutMenuView;
	private LinearLayout mLayoutArticleList;
	private ImageView mUpdateView;
	private RelativeLayout mLayoutDimbox;

	private ImageView mButtonGoListView;
	private TextView mTextViewArticleName;
	private ImageView mButtonMenu;
	private ImageView mButtonPrev;
	private ImageView mButtonNext;
	private ImageButton mButtonComment;
	private ImageButton mButtonImageCut;

	private RelativeLayout mLayoutPrev;
	private RelativeLayout mLayoutNext;
	private RelativeLayout mLayoutComment;
	private RelativeLayout mLayoutImageCut;
	private RelativeLayout mLayoutShare;

	private TextView mCommentbadgeTextView;

	private ListView mArticleListView;
	private TextView mArticleListTitleName;
	private TextView mArticleListArtistName;
	private DetailArticleListAdapter mArticleListAdapter;

	private ImageButtonView mButtonFavorite;
	private ImageButtonView mButtonBookmark;
	private ImageButtonView mButtonJoystick;
	private ImageButtonView mButtonLowmode;

	private TextView mFastScrollPosition;
	private RelativeLayout mFastScrollBar;
	private ImageView mFastScrollCurrent;

	/**
	 * Created only when sdkVersion > 10; otherwise they stay null and opening or closing just
	 * switches visibility.
	 */
	private TweenManager.TweenObject tweenBar;
	private TweenManager.TweenObject tweenArticleList;
	private TweenManager.TweenObject tweenMenu;
	/**
	 * Hidden offsets are computed lazily from measured sizes on first use; 0 means "not measured
	 * yet", so a size measured as 0 is recomputed on the next call.
	 */
	private float twHideValueTopBar;
	private float twHideValueBottomBar;
	private float twHideValueArticleList;
	private float twHideValueMenu;

	/**
	 * Static and mirrors isOpenBar, so it is shared by every instance of this class.
	 */
	public static boolean isShow;

	/**
	 * Blocks a second favorite or bookmark request until the pending callback clears it.
	 */
	private boolean isNetworking;

	private boolean isFavorite = false;
	private boolean isBookmark = false;
	private boolean isJoystick = false;
	private boolean isLowmode = false;
	/**
	 * setMenuOpen and setArticleListOpen keep isOpenMenu and isOpenArticleList from both being
	 * true.
	 */
	private boolean isOpenBar = false;
	private boolean isOpenArticleList = false;
	private boolean isOpenMenu = false;

	private ArticleListVO mArticleListVO;

	/**
	 * Seeded from the "titleNo" and "articleNo" intent extras, with -1 when missing, then replaced
	 * by setContentListVO.
	 */
	private int titleIndex = 0;
	private int articleCurrentIndex = 0;
	private String titleName = "";
	private String titleShortName = "";
	private String articleName = "";
	private String artistName = "";
	private String shareURL = "";
	private String shareWord = "";
	private String shareImage = "";
	private String challengeFlg = "";
	/**
	 * Becomes false when content is disabled or only a preview exists; it disables image cut and,
	 * together with isPrior, comments.
	 */
	private boolean enableContent = true;
	private boolean isPrior = true;
	private boolean enableFastScroll = true;
	/**
	 * True from ACTION_DOWN to ACTION_UP on the fast-scroll bar; setBarOpen returns early while it
	 * is set, so the bars cannot hide mid-drag.
	 */
	private boolean isFastScrolling;

	/**
	 * Set from outside through setStateLastPosition; when true, releasing the fast-scroll thumb
	 * leaves the bars open.
	 */
	private boolean isLastPosition;

	public DetailMenuBar(Context context, AttributeSet attrs) {

		super(context,attrs);
		// Stays GONE while the children are inflated and wired, and is made visible at the end of
		// the constructor.
		this.setVisibility(View.GONE);

		// The context must be a DetailMainActivity whose mFragment is a ComicFragment, or these
		// casts throw ClassCastException during inflation.
		mActivity = (DetailMainActivity)context;
		mFragment = (ComicFragment)mActivity.mFragment;
		titleIndex = mActivity.getIntent().getIntExtra("titleNo", -1);
		articleCurrentIndex = mActivity.getIntent().getIntExtra("articleNo", -1);

		this.addView(View.inflate(this.getContext(), R.layout.detail_menu_bar, null));

		mLayoutTop = (RelativeLayout)findViewById(R.id.toonbarTopLayout);
		// Consumes every touch so taps on the bars do not reach the viewer beneath them.
		mLayoutTop.setOnTouchListener((view, event) -> true);

		mLayoutBottom = (RelativeLayout)findViewById(R.id.toonbarBottomLayout);
		mLayoutBottom.setOnTouchListener((view, event) -> true);

		mLayoutMenuView = (RelativeLayout)findViewById(R.id.toonViewerMenuLayout);
		mLayoutArticleList = (LinearLayout)findViewById(R.id.toonbarArticleListLayout);
		mUpdateView = (ImageView)findViewById(R.id.toonbarUpdate);
		mLayoutDimbox = (RelativeLayout)findViewById(R.id.detail_menu_dimbox);
		// Touches on the dim box go to onTouch, which closes the open menu or list.
		mLayoutDimbox.setOnTouchListener(this);



		mButtonGoListView = (ImageView)findViewById(R.id.toonbarIconGoListView);
		mTextViewArticleName = (TextView)findViewById(R.id.toonbarArticleTextView);
		mButtonMenu = (ImageView)findViewById(R.id.toonbarButtonMenu);

		mButtonGoListView.setOnClickListener(this);
		mButtonMenu.setOnClickListener(this);

		mButtonPrev = (ImageView)findViewById(R.id.toonbarButtonPrev);
		mButtonNext = (ImageView)findViewById(R.id.toonbarButtonNext);
		mButtonComment = (ImageButton)findViewById(R.id.toonbarButtonCommnet);
		mButtonImageCut = (ImageButton)findViewById(R.id.toonbarButtonImageCut);
		mLayoutPrev = (RelativeLayout)findViewById(R.id.toonbarLayoutPrev);
		mLayoutNext = (RelativeLayout)findViewById(R.id.toonbarLayoutNext);
		mLayoutComment = (RelativeLayout)findViewById(R.id.toonbarLayoutCommnet);
		mLayoutImageCut = (RelativeLayout)findViewById(R.id.toonbarLayoutImageCut);
		mLayoutShare = (RelativeLayout)findViewById(R.id.toonbarLayoutShare);

		mCommentbadgeTextView = (TextView)findViewById(R.id.toonbarCommentCountBadge);
		// The badge stays hidden until setCommentCount receives a count above 0.
		mCommentbadgeTextView.setVisibility(GONE);

		mLayoutPrev.setOnClickListener(this);
		mLayoutNext.setOnClickListener(this);
		mLayoutImageCut.setOnClickListener(this);
		mLayoutShare.setOnClickListener(this);
		// mLayoutComment is not wired here; setContentListVO attaches either this class or a
		// toast-only listener.
		mUpdateView.setOnClickListener(this);



		mArticleListView = (ListView)findViewById(R.id.toonbarArticleListView);
		mArticleListView.setCacheColorHint(0);
		mArticleListView.setOnItemClickListener(this);
		mArticleListTitleName = (TextView)findViewById(R.id.toonbarArticleListTitleName);
		mArticleListArtistName = (TextView)findViewById(R.id.toonbarArticleListArtistName);
		// Created now, but attached to the ListView only in setArticleMenu, once both the list and
		// the auth data have loaded.
		mArticleListAdapter = new DetailArticleListAdapter(getContext());

		mButtonFavorite = (ImageButtonView)findViewById(R.id.toonbarMenuStateFavorite);
		mButtonBookmark = (ImageButtonView)findViewById(R.id.toonbarMenuStateBookmark);
		mButtonJoystick = (ImageButtonView)findViewById(R.id.toonbarMenuStateJoystick);
		mButtonLowmode = (ImageButtonView)findViewById(R.id.toonbarMenuStateLowmode);

		mButtonFavorite.setOnClickListener(this);
		mButtonBookmark.setOnClickListener(this);
		mButtonJoystick.setOnClickListener(this);
		mButtonLowmode.setOnClickListener(this);

		mFastScrollPosition = (TextView)findViewById(R.id.detail_menu_factscroll_position);
		mFastScrollBar = (RelativeLayout)findViewById(R.id.detail_menu_factscroll);
		// Maps the finger's Y to a fraction of the bar height and clamps it to 0..1. For example,
		// y=150 on a 600 px bar gives 0.25, which is passed to scrollToFast.
		mFastScrollBar.setOnTouchListener((view, event) -> {

			// While the bar is GONE, hides the label, clears the drag flag and returns false so
			// the event is not consumed.
			if(mFastScrollBar != null && mFastScrollBar.getVisibility() == GONE){
				if(mFastScrollPosition != null){
					mFastScrollPosition.setVisibility(GONE);
				}
				isFastScrolling = false;
				return false;
			}

			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN :
					mFastScrollPosition.setVisibility(VISIBLE);
					isFastScrolling = true;
					break;
				case MotionEvent.ACTION_MOVE :
					float p = event.getY() / (float)view.getMeasuredHeight();
					if(p < 0.0f) p = 0.0f;
					else if(p > 1.0f) p = 1.0f;
					try{mFragment.mScrollView.scrollToFast(p);}catch(Exception e){}
					break;
				case MotionEvent.ACTION_UP :
					mFastScrollPosition.setVisibility(GONE);
					isFastScrolling = false;
					// After release the bars hide, unless the reader is at the last position.
					if(!isLastPosition){
						setBarOpen(false);
					}
					break;
			}
			return true;
		});
		mFastScrollCurrent = (ImageView)findViewById(R.id.detail_menu_factscroll_current);


		// Applies the saved global settings to the toggles; setStateJoystick also updates the
		// fragment and writes the value back to DrasaviaState.
		setStateJoystick(DrasaviaState.isEnableJoystick);
		setStateLowmode(DrasaviaState.isEnableLowQualityImage);


		// Kept hidden until first opened; setMenuOpen and setArticleListOpen park these views off
		// screen before making them visible.
		mLayoutArticleList.setVisibility(View.INVISIBLE);
		mLayoutMenuView.setVisibility(View.INVISIBLE);

		// setTranslationX/Y and setRotation exist from Android API level 11, so older versions get
		// no tweens.
		if(DrasaviaState.sdkVersion > 10){
			tweenBar = TweenManager.instance.create(true).setDuration(ANIMATION_DURATION).setInterpolator(new Tween.QuintEaseOut()).setListener(new TweenManager.TweenListener() {
				@Override
				public boolean onUpdate(String name, float progress) {
					// The bar tween drives two named values; "top" moves the top layout and any
					// other name moves the bottom layout.
					if(name == "top"){
						if(mLayoutTop != null) mLayoutTop.setTranslationY(progress);
					}else{
						if(mLayoutBottom != null) mLayoutBottom.setTranslationY(progress);
					}
					return super.onUpdate(name, progress);
				}
				@Override
				public boolean onComplete(String name, float progress) {
					return super.onComplete(name, progress);
				}
			});
	
			tweenArticleList = TweenManager.instance.create(true).setDuration(ANIMATION_DURATION/2).setInterpolator(new Tween.QuintEaseIn()).setListener(new TweenManager.TweenListener() {
				@Override
				public boolean onUpdate(String name, float progress) {
					mLayoutArticleList.setTranslationX(progress);
					return super.onUpdate(name, progress);
				}
				@Override
				public boolean onComplete(String name, float progress) {
	
					// Hides the list only if it is still closed when the slide-out ends, so
					// reopening it during the animation keeps it visible.
					if(!isOpenArticleList){
						mLayoutArticleList.setVisibility(View.GONE);
					}
	
					return super.onComplete(name, progress);
				}
			});
	
	
			tweenMenu = TweenManager.instance.create(true).setDuration(ANIMATION_DURATION/2).setInterpolator(new Tween.QuintEaseIn()).setListener(new TweenManager.TweenListener() {
				@Override
				public boolean onUpdate(String name, float progress) {
	
					// "menu" slides the panel, and the other value ("button") rotates the menu
					// button between 0 and 180 degrees.
					if(name == "menu"){
						mLayoutMenuView.setTranslationY(progress);
					}else{
						mButtonMenu.setRotation(progress);
					}
					return super.onUpdate(name, progress);
				}
				@Override
				public boolean onComplete(String name, float progress) {
	
					if(!isOpenMenu){
						mLayoutMenuView.setVisibility(View.GONE);
					}
	
					return super.onComplete(name, progress);
				}
			});
		}

		EventManager.instance.addEventListener("setfavorite", mListenerFavorite, true);

		this.setVisibility(View.VISIBLE);
		// isOpenBar starts false, so show() calls setBarOpen(true) and the bars open on creation.
		this.show();
	}

	/**
	 * Hides by moving the top bar up by its own height and the bottom bar down by its own height.
	 * Each tween starts from the current translation, so reversing mid-animation continues from
	 * where the bar is.
	 */
	private void setBarOpen(boolean isOpen){

		if(isFastScrolling){
			return;
		}

		isOpenBar = isOpen;
		isShow = isOpenBar;

		// Closing the bars first closes the menu or the episode list.
		if(!isOpenBar) onBackKeyDown();

		if(DrasaviaState.sdkVersion > 10 && mLayoutTop != null && mLayoutBottom != null){
			// Computed once. With a 60 px top bar and an 80 px bottom bar, the offsets are -60 and
			// 80.
			if(twHideValueTopBar == 0 && twHideValueBottomBar == 0){
				twHideValueTopBar = mLayoutTop.getHeight() * -1;
				twHideValueBottomBar = mLayoutBottom.getHeight();
			}
			tweenBar.setValue("top", new float[]{mLayoutTop.getTranslationY(), isOpenBar ? 0 : twHideValueTopBar})
					.setValue("bottom", new float[]{mLayoutBottom.getTranslationY(), !isOpenBar ? twHideValueBottomBar : 0})
					.start();

			try{
				DebugLog.v("### MENU isOpenBar", isOpenBar);
				// On this path the whole view also turns GONE right after the hide tween starts.
				if(!isOpenBar) setVisibility(View.GONE);
				else setVisibility(View.VISIBLE);
			}catch(Exception e){e.printStackTrace();setVisibility(View.VISIBLE);}
		}else{
			// Pre-API-11 path: shows or hides the layouts without animation.
			if(mLayoutTop != null) mLayoutTop.setVisibility(isOpenBar ? View.VISIBLE : View.GONE);
			if(mLayoutBottom != null) mLayoutBottom.setVisibility(isOpenBar ? View.VISIBLE : View.GONE);
		}

		setOpenFastScrollBar(isOpen);
	}

	public void setEnableFastScroll(boolean isEnable){
		enableFastScroll = isEnable;
	}

	/**
	 * Disabled means GONE. At position exactly 1.0 the bar becomes INVISIBLE and keeps its space;
	 * otherwise it follows isOpen. A NullPointerException while the scroll view is not ready falls
	 * back to isOpen.
	 */
	public void setOpenFastScrollBar(boolean isOpen){

		if(enableFastScroll == false){
			if(mFastScrollBar != null) mFastScrollBar.setVisibility(GONE);
		}else{

			try {

				if(mFragment.mScrollView.getPosition() == 1.0f){
					if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.INVISIBLE);
				}else{
					if(isOpen){
						if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.VISIBLE);
					}else{
						if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.GONE);
					}
				}
			} catch (NullPointerException e) {
				 if(isOpen){
					if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.VISIBLE);
				}else{
					if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.GONE);
				}

			}
		}
	}

	private void setMenuOpen(boolean isOpen){
		isOpenMenu = isOpen;

		// setArticleListOpen(false) clears its flag before its own check, so it does not call back
		// into this method.
		if(isOpenMenu && isOpenArticleList){
			setArticleListOpen(false);
		}

		if(DrasaviaState.sdkVersion > 10){
			// On the first call, measures the panel, parks it above by its height (a height of 300
			// gives -300) and makes it visible so the tween can slide it to 0.
			if(twHideValueMenu == 0){
				twHideValueMenu = mLayoutMenuView.getHeight() * -1;
				mLayoutMenuView.setTranslationY(twHideValueMenu);
				mLayoutMenuView.setVisibility(View.VISIBLE);
			}
			tweenMenu.setValue("menu", new float[]{mLayoutMenuView.getTranslationY(), isOpenMenu ? 0 : twHideValueMenu})
					.setValue("button", new float[]{mButtonMenu.getRotation(), isOpenMenu ? 180 : 0}).start();
			if(isOpenMenu){
				mLayoutMenuView.setVisibility(View.VISIBLE);
			}

		}else{
			mLayoutMenuView.setVisibility(isOpenMenu ? View.VISIBLE : View.GONE);
		}

		// The button background stays highlighted while the menu is open.
		int color = getResources().getColor(isOpenMenu ? R.color.main_menu_select_color : R.color.main_menu_info_color);
		mButtonMenu.setBackgroundColor(color);

		// The dim box shows while either panel is open.
		setDimboxOpen(isOpenMenu || isOpenArticleList);

	}

	public void setArticleListOpen(boolean isOpen){

		isOpenArticleList = isOpen;

		if(isOpenArticleList && isOpenMenu){
			setMenuOpen(false);
		}

		if(DrasaviaState.sdkVersion > 10){
			if(twHideValueArticleList == 0){
				// The negative width makes the list slide in from the left edge.
				twHideValueArticleList = mLayoutArticleList.getWidth() * -1;
				mLayoutArticleList.setTranslationX(twHideValueArticleList);
				mLayoutArticleList.setVisibility(View.VISIBLE);
			}
			tweenArticleList.setValue(new float[]{mLayoutArticleList.getTranslationX(), !isOpenArticleList ? twHideValueArticleList : 0}).start();
			if(isOpenArticleList){
				mLayoutArticleList.setVisibility(View.VISIBLE);
			}
		}else{
			mLayoutArticleList.setVisibility(isOpenArticleList ? View.VISIBLE : View.GONE);
		}

		int color = getResources().getColor(isOpenArticleList ? R.color.main_menu_select_color : R.color.main_menu_info_color);
		mButtonGoListView.setBackgroundColor(color);

		setDimboxOpen(isOpenMenu || isOpenArticleList);

		// Every opening reloads the auth data; the list itself is fetched only the first time.
		if(isOpenArticleList) getArticleList();

	}

	/**
	 * Caches the list after the first successful fetch. onTask shows any message from
	 * DrasaviaUtil.getMessage and returns null; otherwise it builds an ArticleListVO. onComplete
	 * stores the object only when it is non-null and not a server error, and then requests auth.
	 */
	private void getArticleList(){
		if(mArticleListVO == null){
			ApiUtil.getArticleList(getContext(), titleIndex, new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					if(response.getTaskedObj() != null){
						ArticleListVO vo = (ArticleListVO)response.getTaskedObj();
						if(!vo.isServerError()){
							mArticleListVO = vo;
							getArticleAuth();
						}
					}
				}

				@Override
				public void onError(ApiResponse response) {
					ToastUtil.show(response.getErrorMessage());
				}

				@Override
				public Object onTask(ApiResponse response) {
					String err = DrasaviaUtil.getMessage(response.getRet());
					if(err != null){
						ToastUtil.show(err);
						return null;
					}
					return new ArticleListVO(response.getRet());
				}
			});

		}else{
			getArticleAuth();
		}
	}

	/**
	 * Returns without a request unless a valid cached list exists; the raw auth response is handed
	 * to setArticleMenu.
	 */
	private void getArticleAuth(){
		try {
			if(mArticleListVO == null || mArticleListVO.isServerError()) return;

			ApiUtil.getPriorAuth(getContext().getApplicationContext(), titleIndex, new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					setArticleMenu(response.getRet());
				}

				@Override
				public void onError(ApiResponse response) {
					ToastUtil.show(response.getErrorMessage());
				}
			});
		} catch (Exception e) {}

	}

	/**
	 * Merges the auth data into the cached list, rebinds the adapter and selects the row before
	 * the current one, so the current row is not at the top edge. Position 5 selects 4; position 0
	 * stays 0. The title and artist names come from the last setContentListVO.
	 */
	private void setArticleMenu(String data){

		mArticleListVO.setAuthInfo(data);
		mArticleListAdapter.setContentList(mArticleListVO, titleIndex, articleCurrentIndex);
		mArticleListView.setAdapter(mArticleListAdapter);

		int curPos = mArticleListAdapter.getmCurrentPos();
		curPos = (curPos > 0) ? (curPos - 1) : curPos;
		mArticleListView.setSelection(curPos);

		mArticleListTitleName.setText(titleName);
		mArticleListArtistName.setText(artistName);
	}

	/**
	 * Returns early when the dim box is already in the requested state; otherwise it switches it
	 * and hides the percentage label.
	 */
	private void setDimboxOpen(boolean isOpen){

		try {
			if(mLayoutDimbox != null){
				if(isOpen && mLayoutDimbox.getVisibility() == View.VISIBLE) return;
				if(!isOpen && mLayoutDimbox.getVisibility() == View.GONE) return;
				mLayoutDimbox.setVisibility(isOpen ? View.VISIBLE : View.GONE);
			}
			mFastScrollPosition.setVisibility(GONE);
			return;
		} catch (Exception e) {}
	}

	public void toggle(){
		if(isOpenBar){
			hide();
		}else{
			show();
		}
	}

	/**
	 * Ignores requests while the bar tween runs, so taps during the animation are dropped.
	 */
	public void show(){
		if(tweenBar !=null && tweenBar.isRunning) return;
		if(!isOpenBar) setBarOpen(true);
	}

	public void hide(){
		if(tweenBar !=null && tweenBar.isRunning) return;
		if(isOpenBar) {
			DebugLog.v("### MENU isOpenBar hide");
			setBarOpen(false);
		}
	}

	/**
	 * The label shows the truncated percentage: 0.456 gives "45%". The thumb offset is position ×
	 * (bar height − thumb height); for 0.5, 600 and 40 that is 280. Low-SDK devices move it with
	 * topMargin, others with translation. The visibility refresh then makes the bar INVISIBLE at
	 * 1.0.
	 */
	public void scrollChange(){

		if(enableFastScroll == false){
			mFragment.mScrollView.getPosition();
			mFastScrollPosition.setVisibility(GONE);
			if(mFastScrollBar != null) mFastScrollBar.setVisibility(GONE);
			return;
		}

		try {
			int percent = (int)(mFragment.mScrollView.getPosition()*100);
			mFastScrollPosition.setText(percent + "%");

			int h = mFastScrollBar != null ? mFastScrollBar.getHeight() : 0;
			h = (int)(mFragment.mScrollView.getPosition() * (h-mFastScrollCurrent.getHeight()));

			if(DrasaviaState.isLowSDK){
				final MarginLayoutParams lp = (MarginLayoutParams) mFastScrollCurrent.getLayoutParams();
				lp.topMargin = h;

				mFastScrollCurrent.requestLayout();
			}else{
				mFastScrollCurrent.setTranslationY(h);
			}

			setOpenFastScrollBar(isOpenBar);

		} catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Closes the menu so it is not left open when the screen pauses.
	 */
	public void onPause() {
		setMenuOpen(false);
	}

	/**
	 * Everything runs inside one try, so an exception leaves the remaining fields as they were.
	 * The prev and next buttons change image and become unclickable when no neighbour exists.
	 */
	public void setContentListVO(ContentListVO vo){

		try{
			boolean flg = vo.hasPrevActicle();
			mButtonPrev.setImageResource(flg ? R.drawable.navi_before : R.drawable.navi_before_none);
			mLayoutPrev.setEnabled(flg);
			mLayoutPrev.setClickable(flg);

			flg = vo.hasNextActicle();
			mButtonNext.setImageResource(flg ? R.drawable.navi_next : R.drawable.navi_next_none);
			mLayoutNext.setEnabled(flg);
			mLayoutNext.setClickable(flg);

			articleName = vo.article;
			mTextViewArticleName.setText(articleName);
			articleCurrentIndex = vo.articleNo;

			titleName = vo.title;

			titleShortName = vo.stl;
			// Falls back to the full title when the short title is null or empty.
			titleShortName = (titleShortName==null || TextUtils.isEmpty(titleShortName)) ? titleName : titleShortName;
			titleIndex = vo.titleNo;
			artistName = vo.authorName;
			// Prefers the episode share URL and word, and uses the event ones when those are
			// empty.
			shareURL = TextUtils.isEmpty(vo.shareUrl) ? vo.eventShareUrl : vo.shareUrl;
			shareWord = TextUtils.isEmpty(vo.shareWord) ? vo.eventShareWord : vo.shareWord;
			shareImage = vo.articleThm;
			challengeFlg = vo.challengeFlg;
			enableContent = ((vo.getEnableContent() == false) || vo.isHadPreview) ? false : true;
			isPrior = vo.isPrior;

			setCommentCount(vo.totalCommentCount);
			setStateBookmark(vo.isBookmark);
			setStateFavorite(vo.isFavorite);
			// The low-quality toggle is hidden for challenge episodes.
			setEnableLowmode(vo.isChallenge ? false : true);

			// Comments are stopped only when approval is off and there are no comments; otherwise
			// the normal icon returns and taps go to onClick.
			if(vo.cmtapprove == false && vo.totalCommentCount == 0){
				setCommentStop();
			}else{
				mButtonComment.setBackgroundResource(R.drawable.comment_comic);
				mLayoutComment.setOnClickListener(this);
			}

			// Reset for every episode. Animated toons turn it off and hide the bar (GONE).
			// Disabled content, or fewer than 2 content items, turns it off with INVISIBLE.
			enableFastScroll = true;

			if(vo.isAniToon){
				enableFastScroll = false;
				if(mFastScrollBar != null) mFastScrollBar.setVisibility(View.GONE);
			}
			if(vo.getEnableContent() == false
					|| (vo.getContentVOAll() != null && vo.getContentVOAll().length < 2)){
				enableFastScroll = false;
				if(mFastScrollBar != null)  mFastScrollBar.setVisibility(View.INVISIBLE);
			}

			mLayoutImageCut.setEnabled(enableContent);
			mLayoutImageCut.setClickable(enableContent);
			// A disabled image-cut button is dimmed to 0.4 alpha.
			mButtonImageCut.setAlpha(enableContent ? 1.0f : 0.4f);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Counts of 0 or below leave the badge hidden.
	 */
	public void setCommentCount(int count){
		mCommentbadgeTextView.setVisibility(GONE);
		if(count > 0){
			mCommentbadgeTextView.setText(count + "");
			mCommentbadgeTextView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Replaces the comment listener with a toast-only one, so onClick's comment branch is not
	 * reached until setContentListVO attaches this class again.
	 */
	public void setCommentStop(){
		mCommentbadgeTextView.setVisibility(GONE);
		mLayoutComment.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ToastUtil.showShort(R.string.comment_input_caution);
			}
		});
		mButtonComment.setBackgroundResource(R.drawable.icon_comment_stop_comic);
	}

	public void setStateBookmark(boolean state){
		mButtonBookmark.setState(state);
		this.isBookmark = state;
	}

	/**
	 * Also copies the state into the activity's ContentListVO so both agree; any exception here is
	 * swallowed.
	 */
	public void setStateFavorite(boolean state){
		try {
			mButtonFavorite.setState(state);
			this.isFavorite = state;
			mActivity.getContentListVo().isFavorite = this.isFavorite;
		} catch (Exception e) {}
	}

	/**
	 * The fragment shows or hides the joystick, and turning it off ends auto scroll. The global
	 * setting is saved even if the view updates throw.
	 */
	private void setStateJoystick(boolean state){
		try {
			mButtonJoystick.setState(state);
			this.isJoystick = state;
			mFragment.joysticViewVisible(state);
			if(!state) mFragment.setEndAutoScroll();
		} catch (Exception e) {e.printStackTrace();}

		DrasaviaState.setEnableJoystick(state);
	}

	private void setStateLowmode(boolean state){
		mButtonLowmode.setState(state);
		this.isLowmode = state;

		DrasaviaState.setEnableLowQualityImage(state);
	}

	/**
	 * Changes only visibility; the low-quality state itself is untouched.
	 */
	public void setEnableLowmode(boolean state){
		mButtonLowmode.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	public void setStateLastPosition(boolean isLast){
		isLastPosition = isLast;
	}

	/**
	 * Closes the menu first, otherwise the list, and returns whether anything was closed.
	 */
	public boolean onBackKeyDown(){
		if(isOpenMenu){
			setMenuOpen(false);
			return true;
		}else if(isOpenArticleList){
			setArticleListOpen(false);
			return true;
		}
		return false;
	}

	/**
	 * Shows progress, reports the tap, closes panels, clears the last-position flag and asks the
	 * activity for the neighbouring episode.
	 */
	public void goMovePage(boolean next){

		mActivity.progressDialogShow();

		if(next){
			NClickUtil.nclick("drasaviaApp.Detail.Footer.ForwardBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
		}else{
			NClickUtil.nclick("drasaviaApp.Detail.Footer.ReviousBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
		}
		this.onBackKeyDown();
		this.setStateLastPosition(false);
		mActivity.requestContent(next);
	}

	@Override
	public void onClick(View view) {

		// Taps are debounced through DrasaviaUtil.enableClickFastCheck with a window of 300 ms,
		// 1000 ms for image cut and paging, and 2000 ms for reload.
		long delay = 300L;
		if(view == mLayoutImageCut || view == mLayoutPrev || view == mLayoutNext)delay = 1000L;
		else if(view == mUpdateView)delay = 2000L;
		if(!DrasaviaUtil.enableClickFastCheck(delay)) return;

		if(view == mButtonGoListView){
			NClickUtil.nclick("drasaviaApp.Detail.Header.EPListBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			setArticleListOpen(!isOpenArticleList);
		}else if(view == mButtonMenu){
			setMenuOpen(!isOpenMenu);
		}else if(view == mUpdateView){
			NClickUtil.nclick("drasaviaApp.Detail.Header.ReloadBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			setMenuOpen(false);
			setArticleListOpen(false);
			mActivity.requestContent();
		}else if(view == mButtonFavorite){
			// Repeat taps are ignored until the callback dismisses the dialog and clears
			// isNetworking.
			if(isNetworking) return;
			isNetworking = true;
			mActivity.progressDialogShow();
			DrasaviaUtil.setStateFavorite(!isFavorite, mActivity, 0, titleIndex, new DrasaviaUtil.ReturnBooleanListener() {
				@Override
				public void returnValue(boolean ret) {
					// When the state changes, the activity result carries "articleFav", and
					// isFavorite is updated through the "setfavorite" listener rather than set
					// directly here.
					if(isFavorite != ret){
						Intent i = new Intent();
				        i.putExtra("articleFav", ret);
				        mActivity.setResult(Activity.RESULT_OK, i);

				        EventManager.instance.dispatcher("setfavorite", ret);

						if(isFavorite){
							NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteON",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
						}else{
							NClickUtil.nclick("drasaviaApp.Detail.Header.FavoriteOFF",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
						}
					}
					mActivity.progressDialogDismiss();
					isNetworking = false;
				}
			});
		}else if(view == mButtonBookmark){
			if(isNetworking) return;
			isNetworking = true;
			mActivity.progressDialogShow();
			// Passes the current scroll position along with the bookmark request.
			DrasaviaUtil.setStateBookmark(!isBookmark, mActivity, 0, titleIndex, articleCurrentIndex, mFragment.mScrollView.getPosition(), new DrasaviaUtil.ReturnBooleanListener() {
				@Override
				public void returnValue(boolean ret) {
					if(isBookmark != ret){
						setStateBookmark(ret);
						if(isBookmark){
							NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkON",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
						}else{
							NClickUtil.nclick("drasaviaApp.Detail.Header.BookmarkOFF",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
						}
					}
					mActivity.progressDialogDismiss();
					isNetworking = false;
				}
			});
		}else if(view == mButtonJoystick){
			setStateJoystick(!isJoystick);

			// setStateJoystick has already flipped isJoystick, so this branch reports the new
			// state.
			if(isJoystick){
				NClickUtil.nclick("drasaviaApp.Detail.Header.ScrollON",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			}else{
				NClickUtil.nclick("drasaviaApp.Detail.Header.ScrollOFF",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			}

			ToastUtil.show(isJoystick ? R.string.toast_detail_menu_joystick_on : R.string.toast_detail_menu_joystick_off);

		}else if(view == mButtonLowmode){
			setStateLowmode(!isLowmode);

			if(isLowmode){
				NClickUtil.nclick("drasaviaApp.Detail.Header.LowModeON",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			}else{
				NClickUtil.nclick("drasaviaApp.Detail.Header.LowModeOFF",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			}

			if(!isLowmode){
				ToastUtil.show(R.string.lowpic_message_off);
			}

			// Closes the panels and calls requestContent so the content loads again with the new
			// image-quality setting.
			setMenuOpen(false);
			setArticleListOpen(false);
			mActivity.requestContent();

		}else if(view == mLayoutPrev){
			goMovePage(false);
		}else if(view == mLayoutNext){
			goMovePage(true);
		}else if(view == mLayoutComment){

			NClickUtil.nclick("drasaviaApp.Detail.Footer.CommentBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");

			// Shows a toast instead only when content is disabled and the episode is prior;
			// otherwise it opens CommentActivity with request code 12.
			if(!enableContent && isPrior){
				ToastUtil.show(R.string.detail_menu_disable_comment);
			}else{
				this.onBackKeyDown();
				Intent i = new Intent();
				i.putExtra("action_type", "MANGA_COMMENT_ACTION");
				i.putExtra("titleNo", titleIndex);
				i.putExtra("articleNo", articleCurrentIndex);
				i.putExtra("ENABLECOMMENT", enableContent);
				i.setClass(mActivity, CommentActivity.class);
				mActivity.startActivityForResult(i, 12);
			}
		}else if(view == mLayoutImageCut){
			NClickUtil.nclick("drasaviaApp.Detail.Footer.ImageCutBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");
			if(!enableContent) return;
			this.onBackKeyDown();
			String url = shareURL;
			// Appends "&f=a" only when the URL already has a query string; a URL without "?" is
			// used as is.
			if(url.contains("?")){
				url += "&f=a";
			}

			String tweetBody;
			// Challenge episodes ("Y") leave out the short-title hashtag.
			if(challengeFlg != null && "Y".equals(challengeFlg)){
				tweetBody = String.format("%s \n %s \n #drasavia \n%s", titleName, articleName, url);
			}else{
				tweetBody = String.format("%s \n %s \n #drasavia #%s \n%s", titleName, articleName, titleShortName, url);
			}

			// The unsuffixed shareURL goes in as the URL; only the tweet body carries the "&f=a"
			// version.
			ImageCutActivity.imageCut(mActivity, mFragment.mScrollView, shareURL, tweetBody, titleIndex, articleCurrentIndex);

		}else if(view == mLayoutShare){
			NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareBT",String.valueOf(articleCurrentIndex),String.valueOf(titleIndex),"");

			this.onBackKeyDown();

			DrasaviaUtil.ShareType type = DrasaviaUtil.ShareType.ARTICLE;
			// Challenge episodes share as BARTICLE instead of ARTICLE.
			if(challengeFlg != null && "Y".equals(challengeFlg)) type = DrasaviaUtil.ShareType.BARTICLE;

			String url = shareURL;
			if(url.contains("?")){
				url += "&f=a";
			}

			DrasaviaUtil.showShareDialogFragment(getContext(), shareImage,
					titleIndex, titleName, titleShortName, articleName,
					url, shareWord, type, NClickArea.SHARE_TAG_PREFIX_DETAILMENU, articleCurrentIndex, 0);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Any touch on the dim box closes the open panel and is consumed.
		if(view == mLayoutDimbox){
			this.onBackKeyDown();
			return true;
		}

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes mArticleListVO directly; the chosen episode is requested and
		// then the list closes.
		if(!DrasaviaUtil.enableClickFastCheck()) return;
		ArticleVO avo = mArticleListVO.getArticleVO(position);
		mActivity.requestContent(avo.titleNo, avo.no);
		setArticleListOpen(false);
	}

	/**
	 * Unregisters the favorite listener, detaches touch listeners, drops the layout references and
	 * destroys whichever tweens were created.
	 */
	public void destroy() {

		EventManager.instance.removeEventListener("setfavorite", mListenerFavorite);
		mListenerFavorite = null;

		if(mLayoutTop != null){
			mLayoutTop.setOnTouchListener(null);
			mLayoutTop = null;
		}

		if(mLayoutBottom != null){
			mLayoutBottom.setOnTouchListener(null);
			mLayoutBottom = null;
		}

		if(mLayoutDimbox != null){
			mLayoutDimbox.setOnTouchListener(null);
			mLayoutDimbox = null;
		}

		if(mFastScrollBar != null){
			mFastScrollBar.setOnTouchListener(null);
			mFastScrollBar = null;
		}

		if(tweenArticleList != null) tweenArticleList.destroy();
		if(tweenBar != null) tweenBar.destroy();
		if(tweenMenu != null) tweenMenu.destroy();
	}
}
