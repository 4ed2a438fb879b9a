/*
 * A sliding top bar for the detail screen. It moves itself up and down, drops a sub-menu whose
 * toggle icon rotates, slides in an article list from the side over a dim box, and shows a
 * download progress bar. Button clicks are not handled here: each one is re-dispatched through
 * EventManager with the view id, and this view in turn listens for a "setstorefavorite" event.
 * Opening the sub-menu closes the article list and the reverse. Progress values arrive through
 * setPercent and are picked up by a timed poll. destory must be called to stop that poll, release
 * the tweens and unregister the event listener.
 */
package jp.drasavia.ui.store;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.adaptor.DetailArticleListAdapter;
import jp.drasavia.ui.common.view.ImageButtonView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.ToastUtil;

/**
 * The three constructors all run init, which casts the context to DetailMainActivity, so this view
 * can only be inflated inside that activity.
 */
public class StoreDetailTopLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, EventManager.IEventListener
{
	private DetailMainActivity mActivity;

	/**
	 * The tween completion listeners read these flags to decide whether to hide a panel once its
	 * animation ends, so each flag must be set before its tween starts.
	 */
	private boolean mIsOpen = false,
					mIsSubMenuOpen = false,					// 하부 메뉴 open 플래그
					mIsArticleListOpen = false;				// ArticleList open 플래그

	/**
	 * Both offsets are negative heights, measured lazily on first use. A value of zero means "not
	 * measured yet", so if the view still has zero height, the next call measures it again.
	 */
	private float	mHideY = 0,								// 메뉴가 숨길때 y방향 크기
					mSubMenuHideY = 0;						// 하부 메뉴가 숨길때 y방향 크기

	private TextView       mTvTitle = null;
	private ImageView      mImgRefresh = null;
	private ImageView      mImgOnOffSubMenu = null;
	private ImageButtonView mBtnFavorite = null;
	private ImageButtonView mBtnBookMark = null;
	private LinearLayout   mLayoutSubMenu = null;
	private ImageView      mImgGoListView = null;
	private ProgressBar    mProgressBar;

	/**
	 * Built in init. mTweenSubMenu drives two keyed values at once: "menu" for the sub-menu
	 * translation and "button" for the toggle icon rotation.
	 */
	private TweenManager.TweenObject mTweenOpenAndClose,	// 메뉴 여닫는 트윈
									 mTweenSubMenu;			// 하부 메뉴 여닫는 트윈

	// ArticleList
	private LinearLayout    mLayoutArticleList;
	private ListView        mArticleListView;
	private TextView        mArticleListTitleName;
	private TextView        mArticleListArtistName;
	private RelativeLayout  mLayoutDimbox;					// dimbox
	private TweenManager.TweenObject tweenArticleList;		// ArticleList 여닫는 트윈

    /**
     * Negative width of the article list, measured lazily like the vertical offsets. Zero means
     * not measured yet.
     */
    private float   twHideValueArticleList;					// ArticleList가 숨길때 x방향 크기
	private ArticleListVO mArticleListVO;					// ArticleList Data
	private DetailArticleListAdapter mArticleListAdapter;	// ArticleList Adapter
	private String  titleName, artistName;


	private int titleIndex = 0;                               // 타이틀 번호
	/**
	 * First read in init, then refreshed from the activity on every setArticleListOpen call, so
	 * the adapter highlights the article currently shown.
	 */
	private int articleCurrentIndex = 0;                      // 현재 article index
	/**
	 * The last progress value pushed to the bar. The poll skips any tick whose percent equals it.
	 */
	private int remainWeight = 0;

	public StoreDetailTopLayout(Context context)
	{
		super(context);
		init(context);
	}

	public StoreDetailTopLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public StoreDetailTopLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

    /**
     * The running percent poll created by runCheckProgress. It is disposed and cleared by
     * destoryProgress.
     */
    public Disposable progressSubscription;

    public final static int PERCENT_DOWNLOADING = 100;

    /**
     * Disposes any running poll first, so it cannot push an old percent back onto the bar after
     * the reset. Then it drops any running animation and shows the bar at 0, hidden.
     */
    public void initProgress()
    {
    	this.destoryProgress();

	    this.remainWeight = 0;
	    clearAnimationProgress();

        if( mProgressBar != null )
	        mProgressBar.setProgress(remainWeight);

        this.setVisibleProgres( false );
    }

	/**
	 * GONE rather than INVISIBLE, so a hidden bar takes no layout space.
	 */
	public void setVisibleProgres( boolean v )
	{
        if( mProgressBar != null )
		    mProgressBar.setVisibility( v ? VISIBLE : GONE );
	}

	public void startProgress()
	{
        runCheckProgress();

        this.setVisibleProgres( true );
	}

    /**
     * Every 600 ms the map step reads the percent field. The value is then handled on the main
     * thread, because only that thread may touch the ProgressBar. Calling this again replaces the
     * reference to the earlier subscription without disposing it.
     */
    public void runCheckProgress()
    {
        progressSubscription = Observable.interval(
        		600, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.newThread())
				.map(i -> percent)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(v -> {
					// Example: percent 35 with remainWeight 20 animates the bar from its shown
					// value to 35. A later tick that still reads 35 does nothing, and -1 is never
					// applied.
					if(v != -1 && remainWeight != v) {
						if ( mProgressBar != null ) {
							DebugLog.v("##epub## ", "progressSubscription subscribe", "v = " + v);

							remainWeight = v;
							setProgressWithAnimation(remainWeight);
						}
					}
				});

    }

    /**
     * Listeners are removed before cancel. Android also calls onAnimationEnd on cancel, so a
     * cancelled completeProgress animation would otherwise hide the bar.
     */
    private void clearAnimationProgress()
    {
	    DebugLog.v("##epub## ", "clearAnimationProgress");
	    if( animationProgress != null )
	    {
		    animationProgress.removeAllListeners();
		    animationProgress.cancel();
		    animationProgress = null;
	    }
    }

    /**
     * Animates from the shown value to 100 over 200 ms and hides the bar when it ends. It does not
     * stop the poll.
     */
    public void completeProgress()
    {
	    DebugLog.v("##epub## ", "completeProgress");

	    if( mProgressBar != null )
	    {
		    clearAnimationProgress();

		    // A fresh animator is built here because this one carries the end listener that hides
		    // the bar. setProgressWithAnimation reuses whatever animator is stored.
		    animationProgress = ObjectAnimator.ofInt( mProgressBar, "progress", mProgressBar.getProgress(), 100);
		    animationProgress.setDuration(200);
		    animationProgress.setInterpolator(new DecelerateInterpolator());
		    animationProgress.addListener(new Animator.AnimatorListener() {
			    @Override
			    public void onAnimationStart(Animator animation) {}

			    @Override
			    public void onAnimationEnd(Animator animation) {
				    setVisibleProgres( false );
			    }

			    @Override
			    public void onAnimationCancel(Animator animation) {}

			    @Override
			    public void onAnimationRepeat(Animator animation) {}
		    });
			animationProgress.start();
	    }
    }

    private ObjectAnimator animationProgress = null;
    /**
     * Reuses one animator. A running one is cancelled and restarted from the bar's current shown
     * value, so quick successive updates chain without jumping back. mProgressBar is not
     * null-checked here, so callers must ensure it exists.
     */
    private void setProgressWithAnimation(int progress)
    {
	    DebugLog.v("##epub## ", "setProgressWithAnimation", "progress = " + progress);

        if(animationProgress == null)
            animationProgress = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progress);
        else
        {
        	animationProgress.cancel();
	        animationProgress.setIntValues(mProgressBar.getProgress(), progress);
        }

        animationProgress.setDuration(300);
        animationProgress.setInterpolator(new DecelerateInterpolator(2));
        animationProgress.start();
    }

    /**
     * Written by setPercent and read by the poll on another thread, off the main thread.
     */
    private int percent;

    public void setPercent(int percent) {
        this.percent = percent;
    }

	// 초기화
	private void init(Context context)
	{
		// Reads the title and article numbers and the display names from the hosting activity
		// before inflating. If the content list is null, the names stay null and the article list
		// header shows no text.
		mIsOpen = false;

		mActivity = (DetailMainActivity)context;
		this.titleIndex = mActivity.getTitleNo();
		this.articleCurrentIndex = mActivity.getArticleNo();
		if( mActivity.getContentListVo() != null )
		{
			this.titleName = mActivity.getContentListVo().title;
			this.artistName = mActivity.getContentListVo().authorName;
		}

		// Inflating with this as the root attaches the layout's children directly into this
		// RelativeLayout.
		View v = View.inflate(this.getContext(), R.layout.store_detail_top, this);
		mTvTitle = (TextView)v.findViewById(R.id.store_detail_top_title);

        // 검은색 DimBox 설정
		mLayoutDimbox = (RelativeLayout)findViewById(R.id.store_detail_top_dimbox);
		// Touches on the dim box reach onTouch, which closes the article list.
		mLayoutDimbox.setOnTouchListener(this);

        mProgressBar = (ProgressBar)v.findViewById(R.id.store_detail_top_progressbar);

		mImgRefresh = (ImageView)v.findViewById(R.id.store_detail_top_refresh);
		mImgRefresh.setOnClickListener(this);

		mImgOnOffSubMenu = (ImageView)v.findViewById(R.id.store_detail_top_sub_menu);
		mImgOnOffSubMenu.setOnClickListener(this);

		mLayoutSubMenu = (LinearLayout)v.findViewById(R.id.store_detail_top_layout_submenu);
		// Stays invisible until the first open. setSubMenuOpen makes it visible, and the tween's
		// completion hides it again after a close.
		mLayoutSubMenu.setVisibility(View.INVISIBLE);

		mBtnFavorite = (ImageButtonView)v.findViewById( R.id.store_detail_top_btn_favorite );
		mBtnFavorite.setOnClickListener(this);

		mBtnBookMark = (ImageButtonView)v.findViewById( R.id.store_detail_top_btn_bookmark );
		mBtnBookMark.setOnClickListener(this);

		// ArticleList 설정
		mLayoutArticleList = (LinearLayout)findViewById( R.id.store_detail_top_layout_articleList );
		// Kept GONE until it is first opened. The tween completion sets it back to GONE after each
		// close.
		mLayoutArticleList.setVisibility(GONE);

		mImgGoListView = (ImageView)v.findViewById( R.id.store_detail_top_btn_list );
		mImgGoListView.setOnClickListener(this);
		// The list button is hidden in store detail mode, so the article list can only be opened
		// outside that mode.
		if (mActivity.isStoreDetail())
			mImgGoListView.setVisibility(GONE);
		else
			mImgGoListView.setVisibility(VISIBLE);

		mArticleListView = (ListView)findViewById( R.id.store_detail_top_lv_articleList );
		// A transparent cache color hint keeps the list background from turning solid while
		// scrolling.
		mArticleListView.setCacheColorHint(0);
		mArticleListView.setOnItemClickListener(this);
		mArticleListTitleName = (TextView)findViewById( R.id.store_detail_top_tv_titleName );
		mArticleListArtistName = (TextView)findViewById( R.id.store_detail_top_tv_artistName );

		mArticleListAdapter = new DetailArticleListAdapter(getContext());

        // Tween 등록
		tweenArticleList = TweenManager.instance.create(true)
			.setDuration(200)
			.setInterpolator(new Tween.QuintEaseIn())
			.setListener(new TweenManager.TweenListener()
				{
					public boolean onUpdate(String name, float v)
					{
						mLayoutArticleList.setTranslationX(v);
						return super.onUpdate(name, v);
					}

					public boolean onComplete(String tweenName, float v)
					{
						if( !mIsArticleListOpen ) mLayoutArticleList.setVisibility(View.GONE);
						return super.onComplete(tweenName, v);
					}
				}
			);
		// Moves this whole layout along Y. setOpenAndClose supplies the start and end values.
		mTweenOpenAndClose = TweenManager.instance.create(true)
			.setDuration(400)
			.setInterpolator(new Tween.QuintEaseOut())
			.setListener(new TweenManager.TweenListener()
				{
					public boolean onUpdate(String key, float v)
					{
						setTranslationY(v);
						return super.onUpdate(key, v);
					}

					public boolean onComplete(String tweenName, float v)
					{
						return super.onComplete(tweenName, v);
					}
				}
			);
		mTweenSubMenu = TweenManager.instance.create(true)
			.setDuration(200)
			.setInterpolator(new Tween.QuintEaseOut())
			.setListener(new TweenManager.TweenListener()
				{
					public boolean onUpdate(String key, float v)
					{
						// Any key other than "menu" is treated as the toggle icon's rotation,
						// which is only "button" in setSubMenuOpen.
						if( key.equals("menu") )
						{
							if( mLayoutSubMenu != null ) mLayoutSubMenu.setTranslationY(v);
						}
						else
						{
							if( mImgOnOffSubMenu != null ) mImgOnOffSubMenu.setRotation(v);
						}

						return super.onUpdate(key, v);
					}

					public boolean onComplete(String key, float v)
					{
						if( !mIsSubMenuOpen ) mLayoutSubMenu.setVisibility(View.GONE);
						return super.onComplete(key, v);
					}
				}
			);

	    // Unregistered in destory. Without that call the EventManager would keep calling back into
	    // this view.
	    EventManager.instance.addEventListener( "setstorefavorite", this, false );
	}

    /**
	 * 새로고침 버튼 활성, 비활성
     */
	public void setEnableRefresh(boolean b)
	{
		// Also swaps to the disabled icon, so the button looks disabled as well as ignoring
		// clicks.
		if( mImgRefresh != null )
		{
			mImgRefresh.setClickable(b);
			mImgRefresh.setEnabled(b);

			if( b )
	            mImgRefresh.setImageResource(R.drawable.store_book_refresh);
			else
				mImgRefresh.setImageResource(R.drawable.store_book_refresh_desable);
		}
	}

	@Override
	public void setEnabled(boolean b)
	{
		// Propagates the enabled state to the toggle, favorite, bookmark and refresh buttons. The
		// list button is not included.
		super.setEnabled(b);

		if( mImgOnOffSubMenu != null )
		{
			mImgOnOffSubMenu.setClickable(b);
			mImgOnOffSubMenu.setEnabled(b);
		}

		if( mBtnFavorite != null )
		{
			mBtnFavorite.setClickable(b);
			mBtnFavorite.setEnabled(b);
		}

		if ( mBtnBookMark != null )
		{
			mBtnBookMark.setClickable(b);
			mBtnBookMark.setEnabled(b);
		}

		if( mImgRefresh != null )
		{
			mImgRefresh.setClickable(b);
			mImgRefresh.setEnabled(b);
		}
	}

	// SubMenu Open/Close 상태 Return
	public boolean getIsSubMenuOpen()
	{
		return this.mIsSubMenuOpen;
	}

	// Article List Open/Close 상태 Return
	public boolean getIsArticleListOpen()
	{
		return this.mIsArticleListOpen;
	}

	// 타이틀 설정
	public void setTitle(String s)
	{
		if( mTvTitle != null ) mTvTitle.setText(s);
	}

	// 2차 타이틀 설정
	public void setTitleSecond(String s)
	{
		if( mTvTitle != null )
		{
			// Appends to whatever text is shown, so repeated calls keep growing it. For example
			// "A" followed by setTitleSecond("B") shows "A  B".
			String tmp = mTvTitle.getText().toString();
			mTvTitle.setText(tmp+"  "+s);
		}
	}

	public void setOpenAndClose(boolean open)
	{
		// With a height of 120, mHideY becomes -120. The tween starts from the current
		// translation, so reversing partway through an animation does not jump.
		if( mHideY == 0 ) this.mHideY = getHeight() * -1;

		mIsOpen = open;
		if( mTweenOpenAndClose != null )
		{
		    mTweenOpenAndClose.setValue(
		    	null,
			    new float[]{ this.getTranslationY(), mIsOpen ? 0 : mHideY}
			).start();
		}

		// Closing the bar also closes the sub-menu, so it never stays dropped under a hidden bar.
		if( !mIsOpen ) setSubMenuOpen(false);
	}

	public Boolean getTweenRunning()
	{
		// Returns false once destory has released the tween.
		return mTweenOpenAndClose != null ? mTweenOpenAndClose.isRunning : false;
	}

    public void destoryProgress()
    {
	    //check 프로그레스 종료
	    if( this.progressSubscription != null )
	    {
		    progressSubscription.dispose();
		    progressSubscription = null;
	    }
    }

	// 파괴
	public void destory()
	{
		// Nulls the view references, so the null-guarded setters and setSubMenuOpen quietly do
		// nothing after teardown. Each tween object is destroyed before its reference is cleared.
		try
		{
		    this.destoryProgress();

			mTvTitle = null;
			mImgOnOffSubMenu = null;

			mImgGoListView = null;

			mBtnFavorite = null;
			mBtnBookMark = null;
			mLayoutSubMenu = null;

			if( mTweenSubMenu != null )
			{
				mTweenSubMenu.destroy();
				mTweenSubMenu = null;
			}
			if( mTweenOpenAndClose != null )
			{
				this.mTweenOpenAndClose.destroy();
				this.mTweenOpenAndClose = null;
			}

            try {
                if( animationProgress != null )
                {
                    animationProgress.cancel();
                    animationProgress.removeAllListeners();
                    animationProgress.removeAllUpdateListeners();
                    animationProgress = null;
                }

            }catch( Exception e )
            {
                e.printStackTrace();
            }
		}
		catch( Exception e )
		{
	        e.printStackTrace();
	    }

		// Runs outside the try block, so the event listener is removed even if any of the cleanup
		// above throws.
		EventManager.instance.removeEventListener( "setstorefavorite", this);
	}

	public void setPreviewMode( boolean is )
	{
		// INVISIBLE keeps the hidden buttons' layout space, so the title does not shift when
		// preview mode toggles.
		if( is )
		{
			if( mImgOnOffSubMenu != null )
			{
				mImgOnOffSubMenu.setVisibility( View.INVISIBLE );
			}
			if( mImgOnOffSubMenu != null )
			{
				mImgRefresh.setVisibility( View.INVISIBLE );
			}
		}
		else
		{
			if( mImgOnOffSubMenu != null )
			{
				mImgOnOffSubMenu.setVisibility( View.VISIBLE );
			}
			if( mImgOnOffSubMenu != null )
			{
				mImgRefresh.setVisibility( View.VISIBLE );
			}
		}
	}

	// SUB Menu Open 토글
	public void setSubMenuOpen(boolean open)
	{
		// A null toggle means destory has already run, so the call is ignored.
		if( mImgOnOffSubMenu == null ) return;

		mIsSubMenuOpen = open;
		// The sub-menu and the article list are mutually exclusive: opening one closes the other.
		if( mIsSubMenuOpen && mIsArticleListOpen ) setArticleListOpen(false);

		if( mIsSubMenuOpen )
		{
			mImgOnOffSubMenu.setBackgroundResource( R.drawable.list_selector_g30 );
		}
		else
		{
			mImgOnOffSubMenu.setBackgroundResource( R.drawable.list_selector_white );
		}

		// Measured once. The sub-menu is snapped to its hidden position before the first
		// animation, so the first open slides in from above.
		if( mSubMenuHideY == 0 )
		{
			if( mLayoutSubMenu != null ) mSubMenuHideY = mLayoutSubMenu.getHeight() * -1;
			if( mLayoutSubMenu != null ) mLayoutSubMenu.setTranslationY(mSubMenuHideY);
		}
		if( mTweenSubMenu != null )
		{
			if( mLayoutSubMenu != null )
			{
				// Both keyed values run in one tween. The menu slides between mSubMenuHideY and 0
				// while the icon rotates between 0 and 180 degrees.
				mTweenSubMenu.setValue(
						"menu",
						new float[]{ mLayoutSubMenu.getTranslationY(),  mIsSubMenuOpen ? 0 : mSubMenuHideY}
				).setValue(
						"button",
						new float[]{ mImgOnOffSubMenu.getRotation(), mIsSubMenuOpen ? 180 : 0}
				).start();
			}
		}
		if( mIsSubMenuOpen )
		{
			// Made visible immediately on open so the slide-in can be seen. On close it stays
			// visible until the tween's onComplete hides it.
			if( mLayoutSubMenu != null ) mLayoutSubMenu.setVisibility(View.VISIBLE);
		}
	}

	// Article List Open Close
	public void setArticleListOpen( boolean open )
	{
		mIsArticleListOpen = open;
		// Re-reads the current article so the list opens on the one being viewed.
		articleCurrentIndex = mActivity.getArticleNo();

		if( mIsArticleListOpen && mIsSubMenuOpen ) setSubMenuOpen(false);

		// First use: the hide offset is computed from the current width, the list is placed at
		// that offset and made visible, so the tween has a visible view to slide.
		if( this.twHideValueArticleList == 0 )
		{
			this.twHideValueArticleList = mLayoutArticleList.getWidth() * -1;
			mLayoutArticleList.setTranslationX(twHideValueArticleList);
			mLayoutArticleList.setVisibility(View.VISIBLE);
		}
		// A single unkeyed value pair, from the current X to 0 when opening or to the hide offset
		// when closing.
		tweenArticleList.setValue(
				new float[]{ mLayoutArticleList.getTranslationX(), mIsArticleListOpen ? 0 : this.twHideValueArticleList}
		).start();

		if( mIsArticleListOpen ) mLayoutArticleList.setVisibility(View.VISIBLE);

		// The list button's background color marks whether the list is open.
		int color = this.getResources().getColor( mIsArticleListOpen ? R.color.main_menu_select_color : R.color.main_menu_info_color );
		mImgGoListView.setBackgroundColor(color);

		// The dim box follows the list state, so while the list is open a touch outside it closes
		// the list.
		setDimboxOpen(mIsArticleListOpen);

		// 세팅
		if( mIsArticleListOpen ) getArticleList();
	}

	/**
	 * The early returns skip setting a visibility the dim box already has.
	 */
	private void setDimboxOpen( boolean isOpen )
	{
		if(mLayoutDimbox != null)
		{
			if( isOpen && mLayoutDimbox.getVisibility() == VISIBLE ) return;
			if( !isOpen && mLayoutDimbox.getVisibility() == GONE )	return;

			mLayoutDimbox.setVisibility( isOpen ? VISIBLE : GONE );
		}
	}

	// ArticleList API call
	private void getArticleList()
	{
		// The article list is fetched once and cached. Later opens skip straight to the payment
		// lookup, which runs on every open.
		if( mArticleListVO == null )
		{
			ApiUtil.getArticleList(getContext(), this.titleIndex, new ApiListener()
			{
				@Override
				public Object onTask(ApiResponse response)
				{
					// A non-null message means the response carries an error. It is shown as a
					// toast, and returning null makes onComplete skip the update.
					String type = DrasaviaUtil.getMessage(response.getRet());
					if (type != null)
					{
						ToastUtil.show(type);
						return null;
					}
					return new ArticleListVO(response.getRet());
				}

				@Override
				public void onComplete(ApiResponse response)
				{
					if( response.getTaskedObj() != null )
					{
						mArticleListVO = (ArticleListVO)response.getTaskedObj();
						// The payment lookup only runs when the list has no server error.
						// Otherwise the ListView keeps whatever adapter it had.
						if( !mArticleListVO.isServerError() ) getArticleAuth();
					} 
				}

				@Override
				public void onError(ApiResponse response)
				{
					ToastUtil.show(response.getErrorMessage());
				}
			});
		}
		else
		{
			getArticleAuth();
		}
	}

	// 결재 조회
	private void getArticleAuth()
	{
		try
		{
			// Any exception while starting the payment lookup is swallowed, so the list simply
			// stays unfilled.
			if( mArticleListVO != null && !mArticleListVO.isServerError() )
			{
		        ApiUtil.getPriorAuth(getContext().getApplicationContext(), this.titleIndex, new ApiListener()
		            {
		                @Override
		                public void onComplete(ApiResponse response)
		                {
		                    // The raw response text is passed on as the payment information for
		                    // the adapter.
		                    setArticleMenu( response.getRet() );
		                }

		                @Override
		                public void onError(ApiResponse response)
		                {
		                    ToastUtil.show(response.getErrorMessage());
		                }
		            });
			}
        } catch( Exception e ){}
	}

	/**
	 * Rebinds the adapter on every call. The selection is set one row above the current article,
	 * so the previous item shows above it: position 5 selects 4, while 0 stays 0.
	 */
	private void setArticleMenu( String authInfo )
	{
		mArticleListVO.setAuthInfo(authInfo);
		mArticleListAdapter.setContentList(mArticleListVO, this.titleIndex, this.articleCurrentIndex);
		mArticleListView.setAdapter(mArticleListAdapter);
		int currentPos = mArticleListAdapter.getmCurrentPos();
		if( currentPos > 0) currentPos--;
		mArticleListView.setSelection(currentPos);

		// 타이틀명, 작가이름
		mArticleListTitleName.setText( this.titleName );
		mArticleListArtistName.setText( this.artistName );
	}

	// OnClick 이벤트
	@Override
	public void onClick(View v)
	{
		// Clicks are only re-dispatched with the clicked view's id. This view takes no action on
		// its own.
		EventManager.instance.dispatcher("storedatailclicklistener", v.getId());
	}

	public void setStateFavorite( boolean state )
	{
		if( mBtnFavorite != null ) mBtnFavorite.setState( state );
	}

	public void setStateBookMark( boolean state )
	{
		if( mBtnBookMark != null ) mBtnBookMark.setState( state );
	}

	// ArticleList onTouch 이벤트
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Touches are consumed only while the list is open. Returning false otherwise lets them
		// pass to views underneath.
		if( v == mLayoutDimbox && mIsArticleListOpen )
		{
			setArticleListOpen(false);
			return true;
		}
        return false;
	}

	// ArticleList OnItemClick
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Ignores rapid repeat taps, so one tap cannot request content twice.
		if( !DrasaviaUtil.enableClickFastCheck() ) return;

		// The row position indexes directly into the cached list data. Content is requested first,
		// and then the list closes.
		ArticleVO vo = mArticleListVO.getArticleVO(position);
        mActivity.requestContent( vo.titleNo, vo.no );
	    setArticleListOpen(false);
	}

	// EventManager 이벤트
	@Override
	public void onEventListener(String type, Object value)
	{
		// The value goes through toString, so either a Boolean true or the string "true" sets the
		// state. Any other value yields false.
		if( type == "setstorefavorite" ) setStateFavorite( Boolean.valueOf(value.toString()));
	}

}
